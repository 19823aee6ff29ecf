/*
 * Checks the home screen against the backend's settings: the first-run terms dialog and its
 * sign-up bonus, the daily bonus, the share and navigation cards, the update and rating prompts,
 * the exit dialog and the ad views. Each test opens home through the splash, drives dialogs by
 * their button ids and checks the coin total kept by Shared.
 */
package com.zallevia.kareorjite.kareorjiteins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkActivity;
import com.zallevia.kareorjite.paise.ins.R;

import org.junit.Test;

public class MainActivityTest extends Host {
    /**
     * The store intent the app fires for its own package; tests compare it with the data of the
     * intents started.
     */
    static final Uri STORE = Uri.parse("market://details?id=com.zallevia.kareorjite.paise.ins");

    /** The rating prompt: its button opens the store, and 5 s later the bonus dialog is shown and taken. */
    void rateInStore(int bonus) {
        assertTrue(text(dialog()).contains("Rate us 5 stars"));
        click(dialog(), R.id.btnwatchvideo);
        assertEquals(STORE, nextIntent().getData());
        idle(5000);
        assertTrue(text(dialog()).contains("Your Bouns Earned : " + bonus));
        // The same button id closes the bonus dialog and credits the bonus; callers check the new
        // total.
        click(dialog(), R.id.btnwatchvideo);
    }

    @Test
    public void termsAcceptGivesSignUpBonus() {
        MainActivity home = home();
        assertTrue(text(dialog()).contains("Terms Of Service"));
        // Accepting sets the second-time flag checked below, and the sign-up bonus then appears in
        // its own dialog.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(text(dialog()).contains("Sign UP Bouns Earned is 50"));
        click(dialog(), R.id.btnwatchvideo);
        assertEquals(50, shared.getWinprice());
        assertEquals("50", text(home, R.id.txt_total_coin));
        assertTrue(shared.isSecondTime());
    }

    @Test
    public void termsCancelClosesApp() {
        MainActivity home = home();
        // Declining finishes home and leaves the second-time flag false.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
        assertFalse(shared.isSecondTime());
    }

    @Test
    public void balanceShownOnResume() {
        MainActivity home = home();
        shared.setWinprice(77);
        // Pausing and then resuming runs onResume again, which writes the stored balance into the
        // total view.
        last.pause().resume();
        assertEquals("77", text(home, R.id.txt_total_coin));
    }

    @Test
    public void dailyBonusOncePerDay() {
        MainActivity home = home();
        click(home, R.id.card_Daily_Bouns);
        assertTrue(text(dialog()).contains("Daily Bouns Earned is 10"));
        click(dialog(), R.id.btnwatchvideo);
        assertEquals(10, shared.getWinprice());
        // A second claim on the same day shows a message instead, and the total stays at 10.
        click(home, R.id.card_Daily_Bouns);
        assertTrue(text(dialog()).contains("आज का बोनस मिल गया हे।"));
        click(dialog(), R.id.btnwatchvideo);
        assertEquals(10, shared.getWinprice());
    }

    @Test
    public void shareOpensChooser() {
        // The share card fires a chooser that wraps a text intent whose text ends with the app's
        // store path.
        click(home(), R.id.card_share_to_earn);
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.zallevia.kareorjite.paise.ins"));
    }

    @Test
    public void cardsOpenScratchAndWithdrawal() {
        MainActivity home = home();
        // Each card starts its own screen; next builds it and fails if a different activity was
        // started.
        click(home, R.id.card_scratchToWin);
        next(Activity_Scratch_reward.class);
        click(home, R.id.card_withdrawal);
        next(Withdrawal.class);
    }

    @Test
    public void updateDialogForNewVersion() throws Exception {
        // version holds a JSON string. With v set to 2 the update dialog appears; isForce 1 makes
        // it non-cancelable and 0 makes it cancelable, as checked below.
        backend.settings.put("version", "{\"v\":\"2\",\"isForce\":\"1\"}");
        home();
        assertTrue(text(dialog()).contains("New Version available"));
        assertFalse(shadowOf(dialog()).isCancelable());
        click(dialog(), R.id.savemoney);
        assertEquals(STORE, nextIntent().getData());
        // Calling home() again relaunches the splash, so the changed setting is fetched anew.
        backend.settings.put("version", "{\"v\":\"2\",\"isForce\":\"0\"}");
        home();
        assertTrue(shadowOf(dialog()).isCancelable());
    }

    @Test
    public void ratingBonusAfterStore() throws Exception {
        // rate_boun_is_open 1 turns on the rating prompt, which then follows the sign-up bonus and
        // pays 50.
        backend.settings.getJSONObject("json_data").put("rate_boun_is_open", "1");
        home();
        press(DialogInterface.BUTTON_POSITIVE);
        rateInStore(50);
        assertEquals(50, shared.getWinprice());
        assertTrue(prefs.getRate_Us());
        assertFalse(prefs.getRate_Us_boun());
        // Above amt_to_open_dailog_rate (1000) the prompt comes on resume and gives 15.
        shared.setWinprice(1500);
        last.pause().resume();
        rateInStore(15);
        assertEquals(1515, shared.getWinprice());
        assertTrue(prefs.getRate_Us_boun());
        // After the second bonus getRate_Us_boun is true, so resuming shows no new prompt and the
        // newest dialog is the one already closed.
        last.pause().resume();
        assertFalse(dialog().isShowing());
    }

    @Test
    public void backShowsExitOrRateDialog() {
        MainActivity home = home();
        // While the store has not been opened, the exit dialog shows the rate button; once
        // getRate_Us is true the button is hidden.
        home.onBackPressed();
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.btn_rate_us).getVisibility());
        click(dialog(), R.id.btn_rate_us);
        assertEquals(STORE, nextIntent().getData());
        assertTrue(prefs.getRate_Us());
        home.onBackPressed();
        assertEquals(View.GONE, dialog().findViewById(R.id.btn_rate_us).getVisibility());
        assertTrue(text(dialog()).contains("Are You Sure Want To Exit"));
        // A rate setting of 2 brings the rate button back even though rating was already done.
        prefs.setRAte_us_api("2");
        home.onBackPressed();
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.btn_rate_us).getVisibility());
        // btnCancel in the exit dialog finishes home.
        click(dialog(), R.id.btnCancel);
        assertTrue(home.isFinishing());
    }

    @Test
    public void adsShowBannerNativeAndInterstitial() {
        MainActivity home = home();
        // The first child of the banner container is the Audience Network banner view.
        assertTrue(((ViewGroup) home.findViewById(R.id.baner_btm)).getChildAt(0) instanceof AdView);
        // The native ad is inflated only after its reply arrives, so the test waits for its title
        // view.
        waitFor(() -> home.findViewById(R.id.native_ad_title) != null);
        assertEquals("Test Advertiser", text(home, R.id.native_ad_title));
        assertEquals("This is a test ad.", text(home, R.id.native_ad_body));
        // Building the screen ran its animations, and with them the 100 ms timer.
        MainActivity.showADS();
        // showADS starts the interstitial activity; once it is finished, the timer flag must be
        // false.
        next(AudienceNetworkActivity.class).finish();
        assertFalse(MainActivity.isStartTimer_fb);
    }
}
