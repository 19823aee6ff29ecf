/*
 * Holds one app entry parsed from the server reply: id, display name, package name, icon URL and
 * link. Activity_more fills it through the setters, and More_Adepyt reads it.
 */
package com.zallevia.kareorjite.kareorjiteins.M_apps;

public class More_model {
    private int Id;
    private String AppName;
    private String PkgName;
    private String AppLogo;
    private String AppURL;
    private String Description;


    public void setId(int id) {
        Id = id;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    /**
     * More_Adepyt passes this to getLaunchIntentForPackage, and AppURL is opened when that launch
     * fails.
     */
    public String getPkgName() {
        return PkgName;
    }

    public void setPkgName(String pkgName) {
        PkgName = pkgName;
    }

    public String getAppLogo() {
        return AppLogo;
    }

    public void setAppLogo(String appLogo) {
        AppLogo = appLogo;
    }

    public String getAppURL() {
        return AppURL;
    }

    public void setAppURL(String appURL) {
        AppURL = appURL;
    }


}
