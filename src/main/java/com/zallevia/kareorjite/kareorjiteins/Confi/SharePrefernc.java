/*
 * Stores this app's settings as key/value pairs in one private SharedPreferences file named after
 * the package. Each value has a setter that writes it and a getter that returns it or a fixed
 * default when the key is absent. Other classes, such as Activity_more, read from it: the
 * more-apps URL to call, and the rate-us flags that shape the exit dialog. Most flags are kept as
 * strings such as "false", "no" or "1" rather than as booleans, so callers must compare against
 * those exact strings.
 */
package com.zallevia.kareorjite.kareorjiteins.Confi;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefernc {

    /**
     * Opened once in the constructor and shared by every accessor. A key must always be read with
     * the same type it was written with, or SharedPreferences throws ClassCastException.
     */
    SharedPreferences sharedpref;

    public SharePrefernc(Context context) {
        // The file name is the package name and the mode is private, so every instance of this
        // class reads and writes the same file.
        sharedpref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    // banner

    public void setbanner(String banner) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a get
        // right after a set already sees the new value.
        sharedpref.edit().putString("banner", banner).apply();
    }

    public String getbanner() {
        // An empty string is returned until a banner value has been saved.
        return sharedpref.getString("banner", "");
    }

    public void setVersion(String version) {
        // The version string is kept under the key "Pkg_Name", not a key named after versions.
        sharedpref.edit().putString("Pkg_Name", version).apply();
    }

    public String getVersion() {
        // Defaults to "1" when no version has been stored.
        return sharedpref.getString("Pkg_Name", "1");
    }

    public void setVersion_Force(String Force) {
        sharedpref.edit().putString("Force", Force).apply();
    }

    public String getVersion_Force() {
        return sharedpref.getString("Force", "0");
    }

    public void setClick(String Click) {
        sharedpref.edit().putString("Click", Click).apply();
    }

    public String getClick() {
        return sharedpref.getString("Click", "0");
    }


    // More_app_Y_N

    public void setMore_app_Y_N(String More_app_Y_N) {
        sharedpref.edit().putString("More_app_Y_N", More_app_Y_N).apply();
    }

    public String getMore_app_Y_N() {
        return sharedpref.getString("More_app_Y_N", "");
    }

    // Click_Dailog

    public void setClick_Dailog(String Click_Dailog) {
        sharedpref.edit().putString("Click_Dailog", Click_Dailog).apply();
    }

    public String getClick_Dailog() {
        return sharedpref.getString("Click_Dailog", "");
    }

    public void setMoreAppURL(String moreAppURL) {
        // Written under "MoreAppURL", a different key from "More_Apps_URL_F", which
        // getMore_Apps_URL_F reads and Activity_more posts to.
        sharedpref.edit().putString("MoreAppURL", moreAppURL).apply();
    }

    public void setFBNativeId(String fbNativeId) {
        sharedpref.edit().putString("FBNativeId", fbNativeId).apply();
    }

    public String getFBNativeId() {
        // Until a value is saved, the literal "YOUR_PLACEMENT_ID1" is returned, not an empty
        // string.
        return sharedpref.getString("FBNativeId", "YOUR_PLACEMENT_ID1");
    }



    public void setpolicy_link(String policy_link) {
        sharedpref.edit().putString("policy_link", policy_link).apply();
    }

    public String getpolicy_link() {
        return sharedpref.getString("policy_link", "");
    }

    public void setRAte_us_api(String RAte_us_api) {
        sharedpref.edit().putString("RAte_us_api", RAte_us_api).apply();
    }


    public String getRAte_us_api() {
        return sharedpref.getString("RAte_us_api", "");
    }


    // Rate Us

    public void setRate_Us(boolean RateUs) {
        sharedpref.edit().putBoolean("Rate_Us", RateUs).apply();
    }

    public boolean getRate_Us() {
        // Activity_more shows the rate button only while this is false (when RAte_us_api is "1"),
        // and sets it to true once that button is tapped.
        return sharedpref.getBoolean("Rate_Us", false);
    }

    public void setRate_Us_boun(boolean Rate_Us_boun) {
        sharedpref.edit().putBoolean("Rate_Us_boun", Rate_Us_boun).apply();
    }

    public boolean getRate_Us_boun() {
        return sharedpref.getBoolean("Rate_Us_boun", false);
    }

    public void setdaily_bouns(boolean bouns) {
        sharedpref.edit().putBoolean("daily_bouns", bouns).apply();
    }

    public boolean getdaily_bouns() {
        return sharedpref.getBoolean("daily_bouns", false);
    }

    public void setintertitaial(String intertitaial) {
        sharedpref.edit().putString("intertitaial", intertitaial).apply();
    }

    public String getintertitaial() {
        return sharedpref.getString("intertitaial", "");
    }


    public void setintertitaial_fb(String intertitaial_fb) {
        sharedpref.edit().putString("intertitaial_fb", intertitaial_fb).apply();
    }

    public String getintertitaial_fb() {
        return sharedpref.getString("intertitaial_fb", "");
    }

    public void setbanner_fb(String banner_fb) {
        sharedpref.edit().putString("banner_fb", banner_fb).apply();
    }

    public String getbanner_fb() {
        return sharedpref.getString("banner_fb", "");
    }


    public void setAddstatus(String Addstatus) {
        sharedpref.edit().putString("Addstatus", Addstatus).apply();
    }

    public String getAddstatus() {
        // Defaults to "1", unlike most string keys here, which default to "" or "false".
        return sharedpref.getString("Addstatus", "1");
    }

    public void settimer(String timer) {
        // Kept under "Pkg_Name1", a key separate from "Pkg_Name", so the timer and the version
        // never overwrite each other.
        sharedpref.edit().putString("Pkg_Name1", timer).apply();
    }

    public String gettimer() {
        return sharedpref.getString("Pkg_Name1", "1");
    }

    public void setInter_click(String Inter_click) {
        sharedpref.edit().putString("Inter_click", Inter_click).apply();
    }

    public String getInter_click() {
        // Stored as a string, so callers must compare against the text "false" or "true", not a
        // boolean.
        return sharedpref.getString("Inter_click", "false");
    }

    public void setBanner_Dailog(String Banner_Dailog) {
        // Saved under the short key "OPBenDilg"; the getter below must use that same key.
        sharedpref.edit().putString("OPBenDilg", Banner_Dailog).apply();
    }

    public String getBanner_Dailog() {
        return sharedpref.getString("OPBenDilg", "false");
    }

    public void setBnrclik(String Bnrclik) {
        sharedpref.edit().putString("Bnrclik", Bnrclik).apply();
    }

    public String getBnrclik() {
        return sharedpref.getString("Bnrclik", "false");
    }

    public void setReadyForClick(String ReadyForClick) {
        sharedpref.edit().putString("ReadyForClick", ReadyForClick).apply();
    }

    public String getReadyForClick() {
        // Defaults to the string "no", not "false".
        return sharedpref.getString("ReadyForClick", "no");
    }

    public void setTotal_creatch(int Total_creatch) {
        // Stored with putInt, so it must be read with getInt; getString on this key would throw.
        sharedpref.edit().putInt("Total_creatch", Total_creatch).apply();
    }

    public int getTotal_creatch() {
        return sharedpref.getInt("Total_creatch", 10);
    }


    public void setMinimum_Amt(int Minimum_Amt) {
        sharedpref.edit().putInt("Minimum_Amt", Minimum_Amt).apply();
    }

    public int getMinimum_Amt() {
        // Returns 5000 when no minimum amount has been saved.
        return sharedpref.getInt("Minimum_Amt", 5000);
    }

    public void setchk_inter(boolean chk_inter) {
        sharedpref.edit().putBoolean("chk_inter", chk_inter).apply();
    }

    public boolean getchk_inter() {
        return sharedpref.getBoolean("chk_inter", false);
    }

    public void setchk_is_on(String chk_is_on) {
        sharedpref.edit().putString("chk_is_on", chk_is_on).apply();
    }

    public String getchk_is_on() {
        return sharedpref.getString("chk_is_on", "no");
    }

    public void setADS_URL_F(String Link) {
        sharedpref.edit().putString("ADS_URL_F", Link).apply();
    }

    public String getADS_URL_F() {
        return sharedpref.getString("ADS_URL_F", "");
    }

    public void setMore_Apps_URL_F(String Apps_URL_F) {
        sharedpref.edit().putString("More_Apps_URL_F", Apps_URL_F).apply();
    }

    public String getMore_Apps_URL_F() {
        // Empty until set; Activity_more uses this as the POST URL for the more-apps list.
        return sharedpref.getString("More_Apps_URL_F", "");
    }



}
