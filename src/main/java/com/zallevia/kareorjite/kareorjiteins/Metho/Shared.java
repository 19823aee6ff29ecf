/*
 * Keeps the app's flags, counters and date strings in one private preferences file. Each getter
 * reads a fixed key, and each setter writes that key and commits at once. When a key was never
 * written, getters fall back to false, 0 or an empty string, except the coupon and the two share
 * counts, which start at 10.
 */
package com.zallevia.kareorjite.kareorjiteins.Metho;

import android.content.Context;
import android.content.SharedPreferences;

public class Shared {
    Context mContext;
    private static final String IS_DATECHECK = "Isdatecheck";
    private static final String IS_SECONDTIME = "IsSecondTime";
    private static final String IS_SECONDShare = "IS_SECONDShare";
    private static final String IS_VIDEOOVER = "IsVideoOver";

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    public Shared(Context context){
        this.mContext = context;
        // Every instance opens the same "ScratchtoeinPref" file, so a value written through one
        // instance can be read by any other.
        pref = mContext.getSharedPreferences("ScratchtoeinPref", Context.MODE_PRIVATE);
        // One editor is kept for the object's lifetime. Every setter commits right away,
        // synchronously, and ignores the returned success flag.
        editor = pref.edit();
    }
    public void setIsSecondtime(boolean isSecondTime) {
        editor.putBoolean(IS_SECONDTIME, isSecondTime);
        editor.commit();
    }

    public boolean isSecondTime(){
        return pref.getBoolean(IS_SECONDTIME,false);
    }

    public void setIsDatecheck(boolean isDateCheck) {
        editor.putBoolean(IS_DATECHECK, isDateCheck);
        editor.commit();
    }

    public void setisSecondTimeShare(boolean isSecondTimeShare) {
        editor.putBoolean(IS_SECONDShare, isSecondTimeShare);
        editor.commit();
    }



    public boolean isDateCheck(){
        return pref.getBoolean(IS_DATECHECK,false);
    }


    public void setIsVideoover(boolean isVideoOver) {
        editor.putBoolean(IS_VIDEOOVER, isVideoOver);
        editor.commit();
    }


    public  int getWinprice(){
        return pref.getInt("winprice",0);
    }
    public  void setWinprice(int winprice){
        editor.putInt("winprice",winprice);
        editor.commit();
    }

    public  String getcurrdate(){
        // Dates are kept as plain strings, and an empty string means none has been stored yet.
        return pref.getString("currdate","");
    }
    public  void setCurrDate(String date){
        editor.putString("currdate",date);
        editor.commit();
    }
    public  String getpastdate(){
        return pref.getString("pastdate","");
    }
    public  void setPastDate(String date){
        editor.putString("pastdate",date);
        editor.commit();
    }

    public  int getCoupan(){
        // The key is spelled "coupan" in both getCoupan and setCoupon, so renaming it on only one
        // side would lose stored values.
        return pref.getInt("coupan",10);
    }
    public  void setCoupon(int coupon){
        editor.putInt("coupan",coupon);
        editor.commit();
    }

    public  void setPendingRequest(int pendingRequest){
        // Stored under "getintt", the same key getPendingRequest reads with a default of 0.
        editor.putInt("getintt",pendingRequest);
        editor.commit();
    }
    public  int getPendingRequest(){
        return pref.getInt("getintt",0);
    }

    public  int getshare_ccount(){
        return pref.getInt("share_ccount",10);
    }
    public  void setshare_ccount(int share_ccount){
        editor.putInt("share_ccount",share_ccount);
        editor.commit();
    }

    public  int getsharepluse_count(){
        return pref.getInt("sharepluse_count",10);
    }
    public  void setsharepluse_count(int sharepluse_count){
        editor.putInt("sharepluse_count",sharepluse_count);
        editor.commit();
    }
}
