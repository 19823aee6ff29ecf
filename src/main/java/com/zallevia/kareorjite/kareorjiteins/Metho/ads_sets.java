/*
 * Shows banner and interstitial ads and records clicks on them in SharePrefernc flags. fbBanner
 * sets the static share that every listener uses. SendRequestInterAds_fb must create
 * interstitialAd before DisplayInterAds_fb shows it. When an interstitial closes, the next one is
 * loaded and MainActivity's timer restarts.
 */
package com.zallevia.kareorjite.kareorjiteins.Metho;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zallevia.kareorjite.kareorjiteins.Confi.SharePrefernc;
import com.zallevia.kareorjite.kareorjiteins.MainActivity;
import com.zallevia.kareorjite.kareorjiteins.Splash_Screen;
import com.zallevia.kareorjite.paise.ins.R;

public class ads_sets {

    /**
     * Assigned only in fbBanner, so interstitial callbacks need a banner to have been set up
     * first.
     */
    protected static SharePrefernc share;
    public static AdView adView;
    public static InterstitialAd interstitialAd;
    /**
     * Raised when an armed interstitial is dismissed without a recorded click. Nothing in this
     * class resets it.
     */
    public static boolean check_for_inter_click = false;
    public static void fbShowBottomBanner(Context context, View view) {
        // The id must point to a RelativeLayout, because findViewById's result is cast to that
        // type.
        fbBanner(context, view.findViewById(R.id.baner_btm));
    }
    public static void fbShowTopBanner(Context context, View view) {
        fbBanner(context, view.findViewById(R.id.baner_top));

    }

    public static void fbBanner(final Context baner_context, RelativeLayout baner) {
        share = new SharePrefernc(baner_context);
        adView = new AdView(baner_context, share.getbanner_fb(), AdSize.BANNER_HEIGHT_50);
        baner.addView(adView);
        adView.loadAd();
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("FBADMOB", "onAdFailedToLoad:" + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FBADMOB", "ONLOAD_fb:");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // A click counts only while ReadyForClick is exactly "yes". Setting it to "no"
                // makes later clicks be ignored until it is re-armed.
                if (share.getReadyForClick().matches("yes")) {
                    share.setBnrclik("true");
                    share.setReadyForClick("no");
                }
                Log.e("FBADMOB", "CLIK_fb:");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }


    public static boolean DisplayInterAds_fb() {
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("adds_fb", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();
                MainActivity.isStartTimer_fb = false;
                MainActivity.Timer_fb(MainActivity.COUNTER_TIME_fb).start();
                Log.e("adds_fb", "Interstitial ad dismissed_fb.");
                if(share.getchk_is_on().matches("Yes"))
                {
                    // chk_inter is still false only if onAdClicked did not run while chk_is_on was
                    // "Yes".
                    if(share.getchk_inter()==false)
                    {
                        check_for_inter_click = true;
                    }

                }

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("adds_fb", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("adds_fb", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e("adds_fb", "Interstitial ad clicked!");
                if(share.getchk_is_on().matches("Yes"))
                {

                    // "no" also differs from "Yes" in case, so after one click both this block and
                    // the dismiss check are skipped.
                    share.setchk_is_on("no");
                        share.setchk_inter(true);
                        share.setInter_click("true");


                }


            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("adds", "Interstitial ad impression logged!");
            }
        });
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            return true;
        } else {
            Log.e("adds_fb", "not loaad");
            try {
                interstitialAd.loadAd();
            } catch (Exception e) {
            }
            // Returning false means nothing was shown. A new load is started so a later call can
            // succeed, and any load error is swallowed.
            return false;
        }
    }

    public static void SendRequestInterAds_fb(Context add_context) {
        // Each call makes a new ad object, dropping any ad already loaded on the old one.
        interstitialAd = new InterstitialAd(add_context, Splash_Screen.intertitial_fb);
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

}
