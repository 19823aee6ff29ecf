/*
 * Tests the scratch-card screen. Scratching reveals a prize in a dialog, and saving adds it to the
 * balance and spends a coupon; when coupons run out, the dialog offers ad rewards instead. Ad
 * tests go through the interstitial activity and the screen's pause and resume, because rewards
 * are decided on return. The share card pays once 6 s have passed, up to the daily count.
 */
package com.zallevia.kareorjite.kareorjiteins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AudienceNetworkActivity;
import com.zallevia.kareorjite.paise.ins.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class ScratchTest extends Host {

    Activity_Scratch_reward open(MainActivity home) {
        click(home, R.id.card_scratchToWin);
        return next(Activity_Scratch_reward.class);
    }

    /** Drags a finger over the whole card, row by row, as a user would. */
    static void scratch(Activity screen) {
        View card = screen.findViewById(R.id.scratchCard);
        // The card is cut into a 20 by 20 grid and touches go to the centre of every third cell;
        // on a 200 px card the moves land at x = 15, 45 and so on up to 195.
        float w = card.getWidth() / 20f, h = card.getHeight() / 20f;
        long t = SystemClock.uptimeMillis();
        // A down event at the first cell starts the stroke that the moves then continue.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 2, h / 2, 0));
        for (int y = 1; y < 20; y += 3)
            for (int x = 1; x < 20 && card.getVisibility() == View.VISIBLE; x += 3)
                card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (x + .5f) * w, (y + .5f) * h, 0));
        // Passes only if the strokes made the card go away.
        assertEquals(View.GONE, card.getVisibility());
    }

    static int number(String text) {
        // Drops every non-digit and joins what is left, so "Reward is 12" gives 12; a text holding
        // the numbers 1 and 2 would also give 12.
        return Integer.parseInt(text.replaceAll("\\D+", ""));
    }

    @Test
    public void scratchedCardWinsAndSaveAddsIt() {
        MainActivity home = home();
        // With a balance of 3600 the prize drawn is at most 1, which keeps the exact total below
        // checkable.
        shared.setWinprice(3600);
        Activity_Scratch_reward screen = open(home);
        int prize = Integer.parseInt(text(screen, R.id.textViewWin));
        assertTrue(prize <= 1);
        scratch(screen);
        assertTrue(text(dialog()).contains("Your Earned Win is  " + prize + "|"));
        click(dialog(), R.id.savemoney);
        assertEquals(3600 + prize, shared.getWinprice());
        // Coupons start at the daily total of 10, and each save spends one.
        assertEquals(9, shared.getCoupan());
        // click "1" reopens the screen for the next card; anything else goes back.
        screen = next(Activity_Scratch_reward.class);
        prefs.setClick("0");
        scratch(screen);
        click(dialog(), R.id.savemoney);
        assertEquals(8, shared.getCoupan());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void couponsAboveTheDailyTotalAreDropped() {
        MainActivity home = home();
        // 12 is more than the daily total of 10, so the save sets coupons to zero and pays
        // nothing.
        shared.setCoupon(12);
        Activity_Scratch_reward screen = open(home);
        scratch(screen);
        click(dialog(), R.id.savemoney);
        assertEquals(0, shared.getCoupan());
        assertEquals(0, shared.getWinprice());
        assertEquals(app.getString(R.string.scratch_card_over), toast());
    }

    @Test
    public void noCouponsLeftComeBackTomorrow() {
        MainActivity home = home();
        shared.setCoupon(0);
        // With both dialog settings at 0, the out-of-coupons card ends in the come-back-tomorrow
        // dialog.
        prefs.setClick_Dailog("0");
        prefs.setBanner_Dailog("0");
        Activity_Scratch_reward screen = open(home);
        assertEquals("आपके खाते में स्क्रैच समाप्त हो गई हे.", text(screen, R.id.txtmsg));
        scratch(screen);
        assertTrue(text(dialog()).contains("कल आपको नई स्क्रैच कार्ड दिए जायेंगे"));
        click(dialog(), R.id.savemoney);
        assertTrue(screen.isFinishing());
    }

    /** The reward dialog's button; home already showed the loaded ad, so the first try reopens the screen. */
    Activity_Scratch_reward tryAgain(Activity_Scratch_reward screen) {
        scratch(screen);
        click(dialog(), R.id.btnGetMoney);
        assertEquals("किपिया दुबारा प्रयास करे.", toast());
        screen = next(Activity_Scratch_reward.class);
        scratch(screen);
        // The second press leads to the interstitial, which callers take with next.
        click(dialog(), R.id.btnGetMoney);
        return screen;
    }

    @Test
    public void clickedInterstitialRewardsOnReturn() {
        MainActivity home = home();
        shared.setCoupon(0);
        tryAgain(open(home));
        // next replaces last as soon as it builds the ad screen, so the scratch controller is kept
        // first.
        ActivityController<? extends Activity> scratch = last;
        // Pausing puts the scratch screen in the state it would have under the ad.
        scratch.pause();
        AudienceNetworkActivity ad = next(AudienceNetworkActivity.class);
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ad.finish();
        // On resume the recorded click becomes a reward dialog; its number equals the new balance,
        // because the balance started at 0.
        scratch.resume();
        assertTrue(text(dialog()).contains("Click Ads Reward is"));
        assertEquals(number(text(dialog())), shared.getWinprice());
        assertEquals("true", prefs.getInter_click());
    }

    @Test
    public void closedUnclickedInterstitialReopensScreen() {
        MainActivity home = home();
        shared.setCoupon(0);
        // Click_Dailog 222 and Banner_Dailog 0 send the retry down the interstitial path tested
        // here.
        prefs.setClick_Dailog("222");
        prefs.setBanner_Dailog("0");
        tryAgain(open(home));
        ActivityController<? extends Activity> scratch = last;
        scratch.pause();
        // The ad is finished without a click, so the resume shows a toast, reopens the screen and
        // pays nothing.
        next(AudienceNetworkActivity.class).finish();
        scratch.resume();
        assertEquals("आपने क्लिक नहीं किया किपिया दुबारा प्रयास करे.", toast());
        next(Activity_Scratch_reward.class);
        assertEquals(0, shared.getWinprice());
    }

    @Test
    public void bannerDialogRecordsBannerClick() {
        MainActivity home = home();
        shared.setCoupon(0);
        // With Click_Dailog 0 the reward button arms the banner path instead of an interstitial.
        prefs.setClick_Dailog("0");
        Activity_Scratch_reward screen = open(home);
        scratch(screen);
        click(dialog(), R.id.btnGetMoney);
        // ReadyForClick "yes" means the next banner click is counted; that click sets it back to
        // "no".
        assertEquals("yes", prefs.getReadyForClick());
        ViewGroup banners = screen.findViewById(R.id.baner_btm);
        banners.getChildAt(banners.getChildCount() - 1).performClick();
        assertEquals("true", prefs.getBnrclik());
        assertEquals("no", prefs.getReadyForClick());
    }

    @Test
    public void shareRewardsAfterSixSecondsWhileCountLasts() {
        Activity_Scratch_reward screen = open(home());
        ActivityController<? extends Activity> scratch = last;
        click(screen, R.id.card_share_to_earn);
        // The share card targets one messaging app's package directly.
        assertEquals("com.whatsapp", nextIntent().getPackage());
        // Resuming right away pays nothing, because 6 s have not yet passed, so the share count
        // stays 0.
        scratch.pause().resume();
        assertEquals(0, shared.getsharepluse_count());
        // Moves the main looper's clock 6000 ms forward so that the next resume counts the share.
        idle(6000);
        scratch.pause().resume();
        assertTrue(text(dialog()).contains("Share App Reward is"));
        assertEquals(number(text(dialog())), shared.getWinprice());
        assertEquals(1, shared.getsharepluse_count());
        // 5 is the daily share count the splash set, so the next share is refused with a toast.
        shared.setsharepluse_count(5);
        click(screen, R.id.card_share_to_earn);
        idle(6000);
        scratch.pause().resume();
        assertEquals("Today Share Limit Over..!", toast());
    }

    @Test
    public void withdrawAndBackButtons() {
        Activity_Scratch_reward screen = open(home());
        click(screen, R.id.card_withdrawal);
        Intent withdrawal = next(Withdrawal.class).getIntent();
        // CLEAR_TOP means that if Withdrawal is already in the task, that instance is brought
        // forward and the activities above it are cleared.
        assertTrue((withdrawal.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        click(screen, R.id.img_back);
        assertTrue(screen.isFinishing());
    }
}
