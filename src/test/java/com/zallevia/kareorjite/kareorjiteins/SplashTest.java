/*
 * Checks the splash screen. It reads its endpoints from the database, fetches settings from the
 * ads endpoint, stores them in prefs and static fields, resets the daily counters and then routes
 * to home, the more-apps grid or an install dialog. Failure paths are covered too: no network, a
 * reply missing a key and an unreachable endpoint each end in a retry dialog or a toast.
 */
package com.zallevia.kareorjite.kareorjiteins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.zallevia.kareorjite.kareorjiteins.Confi.App_confi;
import com.zallevia.kareorjite.kareorjiteins.M_apps.Activity_more;
import com.zallevia.kareorjite.kareorjiteins.Metho.DecriptStr;
import com.zallevia.kareorjite.paise.ins.R;

import org.junit.Test;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashTest extends Host {
    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Test
    public void endpointsComeFromTheDatabase() {
        // At a balance of 3000 the share ceiling becomes 20, and at 5000 it becomes 0; the field
        // is static, so each home() overwrites it.
        shared.setWinprice(3000);
        home();
        // The database gives paths ending in app id 140, resolved against the backend's URL.
        assertEquals(backend.url() + "/apps/ads/140", prefs.getADS_URL_F());
        assertEquals(backend.url() + "/apps/more/140", prefs.getMore_Apps_URL_F());
        assertEquals(20, App_confi.max_valu_of_share);
        shared.setWinprice(5000);
        home();
        assertEquals(0, App_confi.max_valu_of_share);
    }

    @Test
    public void cancelledDatabaseFallsBackToBuiltInEndpoints() {
        // Without the property and without a network, the splash never reaches the database and
        // falls back to DecriptStr's endpoints.
        System.clearProperty("firebase.database.url");
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        // The no-network dialog appears once the fallback endpoints have been stored.
        waitFor(() -> dialog() != null);
        assertEquals(DecriptStr.url, prefs.getADS_URL_F());
        assertEquals(DecriptStr.url_more, prefs.getMore_Apps_URL_F());
    }

    @Test
    public void offlineDialogTriesAgain() {
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the splash shows the connection dialog before anything else.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        waitFor(() -> dialog() != null);
        assertTrue(text(dialog()).contains("please check your internet connection"));
        // Retrying while still offline shows the dialog again; waitFor lets the dismiss and the
        // new show run.
        click(dialog(), R.id.savemoney);
        waitFor(() -> dialog().isShowing());
        // Restoring the saved network info lets the second retry go through and reach home.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        click(dialog(), R.id.savemoney);
        next(MainActivity.class);
    }

    @Test
    public void settingsAreStored() throws Exception {
        home();
        // Each value comes from the backend's default settings and is read after home(), so the
        // splash has already stored it.
        assertEquals("test-fb-banner", prefs.getbanner_fb());
        assertEquals("test-fb-interstitial", prefs.getintertitaial_fb());
        assertEquals("test-fb-interstitial", Splash_Screen.intertitial_fb);
        assertEquals("about:blank", prefs.getpolicy_link());
        assertEquals("10000", prefs.gettimer());
        assertEquals("1", prefs.getRAte_us_api());
        assertEquals(10, prefs.getTotal_creatch());
        assertEquals(500, prefs.getMinimum_Amt());
        assertEquals("0", Splash_Screen.rate_boun_is_open);
        assertEquals("1000", Splash_Screen.amt_to_open_dailog_rate);
        assertEquals("1", prefs.getVersion());
        assertEquals("0", prefs.getVersion_Force());
        assertEquals("test-native", prefs.getFBNativeId());
        assertEquals("1", prefs.getClick());
        assertEquals("0", prefs.getMore_app_Y_N());
        assertEquals("111", prefs.getClick_Dailog());
        assertEquals("111", prefs.getBanner_Dailog());
        // Relaunching stores the changed version, because settings are fetched again on every
        // launch.
        backend.settings.put("version", "3");
        home();
        assertEquals("3", prefs.getVersion());
    }

    @Test
    public void badOrMissingReplyToasts() throws Exception {
        // Without banner_ads the reply cannot be used, so the splash shows a server-problem toast
        // and offers Try Again.
        backend.settings.remove("banner_ads");
        launch();
        waitFor(() -> "Sever problem Try After some Time".equals(toast()));
        assertTrue(text(dialog()).contains("Try Again"));
        String builtIn = DecriptStr.url;
        // Binding port 0 gets a free port, which is closed again when the block ends, so the URL
        // points at a port with no listener.
        try (ServerSocket closed = new ServerSocket(0)) {
            DecriptStr.url = "http://127.0.0.1:" + closed.getLocalPort() + "/apps/ads/140";
        }
        try {
            // Clearing the database property makes the splash use DecriptStr.url, which now fails
            // to connect.
            System.clearProperty("firebase.database.url");
            launch();
            waitFor(() -> "Check Inter Net Connection..!".equals(toast()));
            // With the setting and the endpoint repaired, the Try Again press succeeds.
            backend.settings.put("banner_ads", "test-banner");
            prefs.setADS_URL_F(backend.url() + "/apps/ads/140");
            press(DialogInterface.BUTTON_POSITIVE);
            next(MainActivity.class);
        } finally {
            // DecriptStr.url is static, so it is put back for the tests that follow.
            DecriptStr.url = builtIn;
        }
    }

    @Test
    public void dailyCountersResetOnFirstRunAndNewDay() throws Exception {
        // total_card sets the daily coupon count written on the first run.
        backend.settings.getJSONObject("json_data").put("total_card", "7");
        home();
        assertEquals(7, shared.getCoupan());
        assertEquals(5, shared.getshare_ccount());
        assertEquals(0, shared.getsharepluse_count());
        assertTrue(prefs.getdaily_bouns());
        assertEquals("false", prefs.getInter_click());
        assertEquals("false", prefs.getBnrclik());
        // Values changed here survive a relaunch on the same day.
        shared.setCoupon(2);
        prefs.setdaily_bouns(false);
        prefs.setBnrclik("true");
        home();
        assertEquals(2, shared.getCoupan());
        // A cdate one day ahead (86400000 ms) counts as a new day, so coupons, the daily bonus and
        // the banner click are reset.
        backend.settings.put("cdate", new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis() + 86400000L)));
        home();
        assertEquals(7, shared.getCoupan());
        assertTrue(prefs.getdaily_bouns());
        assertEquals("false", prefs.getBnrclik());
    }

    @Test
    public void routesByServerSettings() throws Exception {
        // firebase_key "open" makes the splash show an install dialog whose button opens the
        // store.
        backend.settings.put("firebase_key", "open");
        launch();
        waitFor(() -> dialog() != null);
        assertTrue(text(dialog()).contains("INSTALL NOW"));
        click(dialog(), R.id.btnGetMoney);
        Intent store = nextIntent();
        assertEquals(Uri.parse("market://details?id=com.zallevia.kareorjite.paise.ins"), store.getData());
        // put returns the JSONObject, so both settings are set in one chain; "close" with
        // isMoreApp 1 routes to the more-apps screen.
        backend.settings.put("firebase_key", "close").put("isMoreApp", "1");
        launch();
        next(Activity_more.class);
    }
}
