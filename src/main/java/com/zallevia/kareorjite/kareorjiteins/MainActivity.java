/*
 * Home screen of a coin-reward app. It shows the stored coin total and sends card taps to the
 * scratch, daily bonus, share and withdrawal flows. Coins are read and written through Shared,
 * while flags and remote config strings come from SharePrefernc and from static fields on
 * Splash_Screen, so those must be set before this activity starts. Interstitial ads are gated by a
 * static countdown: onCreate starts Timer_fb, its onFinish sets isStartTimer_fb, and showADS does
 * nothing until then. In this activity, firsttimeearn is the only place coins are added, except
 * when its code is 111, which opens the store page and schedules a follow-up grant.
 */
package com.zallevia.kareorjite.kareorjiteins;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.zallevia.kareorjite.kareorjiteins.Confi.SharePrefernc;
import com.zallevia.kareorjite.kareorjiteins.Metho.Shared;
import com.zallevia.kareorjite.kareorjiteins.Metho.ads_sets;
import com.zallevia.kareorjite.paise.ins.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * share supplies flags and remote settings (daily bonus, timer, policy link, version, rate-us
     * state, ad ids); shared supplies the first-run flag and the coin total used everywhere below.
     */
    SharePrefernc share;
    Shared shared;
    String versionCode;
    Context context;
    CardView card_scratchToWin, card_Daily_Bouns, card_share_to_earn, card_withdrawal;
    TextView txt_total_coin;
    /**
     * The first countdown runs only 100 ms, so the first interstitial becomes eligible almost at
     * once; COUNTER_TIME_fb keeps its 10000 default only until onCreate overwrites it from
     * share.gettimer().
     */
    public static long COUNTER_TIME_FIRST_fb = 100;
    public static long COUNTER_TIME_fb = 10000;
    /**
     * Static so that the static showADS and ads_sets can read and reset it without an activity
     * reference; it is shared by every instance of this class.
     */
    public static boolean isStartTimer_fb = false;
    public static CountDownTimer timer_fb;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;
    /**
     * Created once in onCreate and released in onDestroy; it plays only for grants with a nonzero
     * amount.
     */
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context = this;
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        share = new SharePrefernc(this);
        shared = new Shared(this);
        versionCode = "1";
        mp = MediaPlayer.create(this, R.raw.sound);

        // isSecondTime is false only until Accept is pressed in the policy dialog, so the dialog
        // keeps coming back on each launch until it is accepted.
        if (!shared.isSecondTime()) {
            dailog_policy();
        }
        // The stored timer must be a plain decimal string; Long.parseLong throws
        // NumberFormatException otherwise, and onCreate stops here.
        COUNTER_TIME_fb = Long.parseLong(share.gettimer());
        // FBAds
        ads_sets.SendRequestInterAds_fb(this);
        // The banner, the native ad and the interstitial request all start loading before the
        // cards are wired, and the 100 ms timer starts right after.
        ads_sets.fbShowBottomBanner(context, findViewById(R.id.baner_btm));
        loadNativeAd();
        Timer_fb(COUNTER_TIME_FIRST_fb).start();

        card_scratchToWin = findViewById(R.id.card_scratchToWin);
        card_Daily_Bouns = findViewById(R.id.card_Daily_Bouns);
        card_share_to_earn = findViewById(R.id.card_share_to_earn);
        card_withdrawal = findViewById(R.id.card_withdrawal);

        txt_total_coin = findViewById(R.id.txt_total_coin);


        card_scratchToWin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Activity_Scratch_reward.class);
                startActivity(i);
                // The next screen is started first, then showADS is called; before the countdown
                // has finished, this call has no effect.
                showADS();
            }
        });

        // The bounce runs for 700 ms, repeated 5 times, and only while today's bonus is unclaimed,
        // so it serves as a hint that a tap will pay.
        if (share.getdaily_bouns())
            YoYo.with(Techniques.Bounce)
                    .duration(700).repeat(5)
                    .playOn(findViewById(R.id.card_Daily_Bouns));

        card_Daily_Bouns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (share.getdaily_bouns()) {
                    // The flag is cleared before the grant, so a second tap on the same day takes
                    // the else branch: the dialog shows the other message with amount 0, which
                    // adds nothing and plays no sound but still calls showADS.
                    share.setdaily_bouns(false);
                    firsttimeearn("Daily Bouns Earned is 10", 10, 222);
                } else {
                    firsttimeearn("आज का बोनस मिल गया हे।  कल दोबारा प्रयास करे ।", 0, 222);
                }
            }
        });
        card_share_to_earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        card_withdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Withdrawal.class);
                startActivity(i);
                showADS();
            }
        });

    }

    private void dailog_policy() {
        // Builds a non-cancelable dialog whose body is a WebView showing the policy link, so the
        // user must choose between Accept and Cancel.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);

        alertDialogBuilder.setTitle("Terms Of Service & Privacy-Policy\n");
        alertDialogBuilder.setCancelable(false);
        WebView wv = new WebView(this);
        wv.loadUrl(share.getpolicy_link());
        // Returning true after loading the URL in the same view keeps link taps inside the dialog
        // instead of handing them to another app.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;
            }
        });
        alertDialogBuilder.setView(wv);

        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Cancel finishes the activity and leaves isSecondTime false, so the same dialog
                // opens on the next launch.
                dialog.dismiss();
                finish();
            }
        });

        alertDialogBuilder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The first-run flag is saved before any grant. With rate_boun_is_open "1", the
                // rate flow (code 111) runs with Splash_Screen.rate_boun as text; with any other
                // value, 50 coins are granted directly.
                shared.setIsSecondtime(true);
                if (Splash_Screen.rate_boun_is_open.matches("1")) {
                    firsttimeearn(Splash_Screen.rate_boun, 0, 111);
                } else {
                    firsttimeearn("Sign UP Bouns Earned is 50", 50, 222);
                }
            }
        });

        alertDialogBuilder.show();
    }

    private void firsttimeearn(String msg, int amt_dl, int check_who) {
        // msg is the text, amt_dl is the number of coins added when OK is pressed, and check_who
        // picks the branch: 111 runs the store/rating flow, and any other value (222 is used)
        // grants amt_dl. The dialog can't be cancelled, so only OK closes it.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        View view1 = getLayoutInflater().inflate(R.layout.scratchdialogerror, null);
        alertDialog.setView(view1);
        alertDialog.setCancelable(false);
        final Button btnOk = view1.findViewById(R.id.btnwatchvideo);
        final AlertDialog dialogd = alertDialog.create();
        TextView txmsg = view1.findViewById(R.id.txtmsg);
        txmsg.setText(msg);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogd.dismiss();
                if (check_who == 111) {
                    // Open the store page, then grant the rating bonus
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with
                    // MULTIPLE_TASK opens it as a separate task, so returning lands back on this
                    // screen.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("http://play.google.com/store/apps/details?id="
                                        + getPackageName())));
                    }
                    int amt_to_open_dailog = Integer.parseInt(Splash_Screen.amt_to_open_dailog_rate);
                    // Threshold example: with amt_to_open_dailog_rate "100" and 150 coins, both
                    // flags are set now and the delayed dialog grants 15 (total 165); with 80
                    // coins, nothing is set here, and after 5 s Rate_Us is set and 50 is granted.
                    if (shared.getWinprice() > amt_to_open_dailog) {
                        share.setRate_Us_boun(true);
                        share.setRate_Us(true);
                    }
                    // new Handler() binds to the main looper here, so the run method may build a
                    // dialog; the 5000 ms delay gives the user time in the store before the bonus
                    // appears.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int amt_to_open_dailog = Integer.parseInt(Splash_Screen.amt_to_open_dailog_rate);
                            if (shared.getWinprice() > amt_to_open_dailog) {
                                share.setRate_Us_boun(true);
                                // The follow-up grant recurses into firsttimeearn with code 222,
                                // so the coins are added only when that second dialog's OK is
                                // pressed.
                                firsttimeearn("Your Bouns Earned : 15", 15, 222);
                            } else {
                                share.setRate_Us(true);
                                firsttimeearn("Your Bouns Earned : 50", 50, 222);
                            }
                        }
                    }, 5000);

                } else {
                    // Coins are added to the stored total, and the label is refreshed from the
                    // stored value rather than from amt_dl.
                    shared.setWinprice(shared.getWinprice() + amt_dl);
                    txt_total_coin.setText("" + shared.getWinprice());
                    showADS();
                    if (amt_dl != 0)
                        mp.start();
                }
            }
        });
        dialogd.show();
    }

    /**
     * Static, so code outside this activity can call it too; the flag stays true until closing an
     * interstitial in ads_sets resets it.
     */
    public static void showADS() {
        if (isStartTimer_fb) {
            ads_sets.DisplayInterAds_fb();
        }
    }

    @Override
    public void onBackPressed() {
        // matches needs a full match, so only the exact value "0" shows the exit/rate dialog; any
        // other value leaves through the default back behaviour.
        if (share.getMore_app_Y_N().matches("0"))
            dailogRateUs();
        else super.onBackPressed();
    }

    /**
     * Exit prompt shown on back. Of its three buttons, btncancel finishes the activity, btn_RateUs
     * only closes the dialog and keeps the user here, and rate_Us opens the store.
     */
    void dailogRateUs() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        View view1 = getLayoutInflater().inflate(R.layout.scratchdialograteus, null);
        alertDialog.setView(view1);
        alertDialog.setCancelable(false);
        final Button btncancel, btn_RateUs, rate_Us;
        btncancel = view1.findViewById(R.id.btnCancel);
        btn_RateUs = view1.findViewById(R.id.btnRate_US);
        rate_Us = view1.findViewById(R.id.btn_rate_us);
        TextView msg = view1.findViewById(R.id.msg);
        // Mode "1" shows the rate button only until Rate_Us is recorded; mode "2" shows it even
        // after rating; any other mode hides it and shows a plain exit question.
        if (!share.getRate_Us() && share.getRAte_us_api().matches("1")) {
            rate_Us.setVisibility(View.VISIBLE);
            msg.setText("जो आपको ये एप्लीकेशन पसंद आई है तो आप एप्लीकेशन को 5 स्टार दीजिये...!");
        } else if (share.getRAte_us_api().matches("2")) {
            rate_Us.setVisibility(View.VISIBLE);
            msg.setText("जो आपको ये एप्लीकेशन पसंद आई है तो आप एप्लीकेशन को 5 स्टार दीजिये...!");
        } else {
            rate_Us.setVisibility(View.GONE);
            msg.setText("Are You Sure Want To Exit ...!");
        }

        final AlertDialog dialogd = alertDialog.create();
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogd.dismiss();
                finish();
            }
        });
        rate_Us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogd.dismiss();
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                // Rate_Us is recorded right after the store intent is launched, whatever the user
                // does there, which hides the button in mode "1"; no coins are granted on this
                // path.
                share.setRate_Us(true);
            }
        });
        btn_RateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogd.dismiss();
            }
        });
        dialogd.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshed on every resume, so coins earned in other activities appear when the user
        // returns.
        txt_total_coin.setText("" + shared.getWinprice());
        // String.matches treats getVersion() as the regex the value is matched against, so
        // versionCode "1" must match the stored value as a pattern. On a mismatch, the update
        // dialog is shown on every resume. Version_Force "1" makes it impossible to dismiss except
        // through Update.
        if (!versionCode.matches(share.getVersion())) {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            View view1 = getLayoutInflater().inflate(R.layout.scratchdialog, null);
            alertDialog.setView(view1);
            // Version_Force "1" makes the update dialog non-cancelable; any other value lets Back
            // dismiss it.
            if (share.getVersion_Force().matches("1"))
                alertDialog.setCancelable(false);
            else alertDialog.setCancelable(true);
            final Button btnUpdate = view1.findViewById(R.id.savemoney);
            btnUpdate.setText("Update");
            final AlertDialog dialogd = alertDialog.create();
            TextView txmsg = view1.findViewById(R.id.msg);
            txmsg.setText("New Version available...! \n Update Now");
            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogd.dismiss();
                    // Update reuses the store-opening logic of rateus.
                    rateus();
                }
            });
            dialogd.show();
        }
        // Checked on every resume: with threshold "100" and 101 coins, the rate dialog reopens
        // until Rate_Us_boun becomes true, which the 111 flow sets once coins exceed the
        // threshold. parseInt throws if the config value is not an integer.
        int amt_to_open_dailog = Integer.parseInt(Splash_Screen.amt_to_open_dailog_rate);
        if (shared.getWinprice() > amt_to_open_dailog & !share.getRate_Us_boun()) {
            firsttimeearn(Splash_Screen.rate_boun, 0, 111);
        }
    }

    /**
     * Sends a fixed promotional text plus a store link through the system chooser, with the app
     * name as the subject. Any exception is caught and ignored, so a failure leaves the user on
     * this screen with no message.
     */
    void share() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            String shareMessage = "\uD83D\uDCF1\uD83D\uDCF1\uD83D\uDCF1 \u0938\u092D\u0940 \u0938\u094D\u092E\u093E\u0930\u094D\u091F\u092B\u094B\u0928 \u092F\u0942\u091C\u0930 \u0927\u094D\u092F\u093E\u0928 \u0926\u0947 \uD83D\uDCF1\uD83D\uDCF1\uD83D\uDCF1" +
                    "\u0911\u0928\u0932\u093E\u0907\u0928 \u092A\u0948\u0938\u0947 \uD83D\uDCB0\u0915\u092E\u093E\u0928\u0947 \u0915\u093E \u090F\u0915 \u092C\u0939\u0941\u0924 \u0939\u0940 \u0938\u0941\u0928\u0939\u0930\u093E \u0905\u0935\u0938\u0930 \u0939\u0948\u0902 \u0906\u092A\u0915\u0947 \u092A\u093E\u0938," +
                    " \"\u0907\u0938\u0947 \u090F\u0915 \u092C\u093E\u0930 \u091C\u0930\u0942\u0930 \u092A\u095D\u0947\"| " +
                    "\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47 " +
                    "\uD83C\uDF81\uD83C\uDF81\uD83C\uDF81 Scratch To Win  \u092E\u0947\u0902 \u0906\u092A\u0915\u093E \u0938\u094D\u0935\u093E\u0917\u0924 \u0939\u0948\u0902\uD83C\uDF81\uD83C\uDF81\uD83C\uDF81" +
                    "Scratch To Win \u0926\u0947 \u0930\u0939\u093E \u0939\u0948\u0902 \u092A\u0948\u0938\u0947 \u0915\u092E\u093E\u0928\u0947 \u0915\u093E \u090F\u0915 \u0938\u0941\u0928\u0939\u0930\u093E \u092E\u094C\u0915\u093E | Scratch To Win \u0905\u092A\u094D\u092A \u092E\u0947\u0902 \u0906\u092A \u0930\u094B\u091C\u093E\u0928\u093E 400-500 \u0930\u0942\u092A\u090F \u0906\u0938\u093E\u0928\u0940 \u0938\u0947 \u0915\u092E\u093E \u0938\u0915\u0924\u0947 \u0939\u094B | " +
                    "\u092E\u0939\u0940\u0928\u0947 \u0915\u0947 15000 \u0938\u0947 20000 \u0930\u0942\u092A\u090F \u0906\u092A\u0915\u0940 \u0907\u0928\u0915\u092E \u0939\u094B \u0938\u0915\u0924\u0940 \u0939\u0948\u0902 | Scratch To Win \u0906\u092A\u0915\u094B \u092B\u094D\u0930\u0940 \u092E\u0947\u0902 Cash \u0928\u0939\u0940\u0902 \u0926\u0947 \u0930\u0939\u093E \u0939\u0948\u0902 " +
                    "\u0906\u092A\u0915\u094B \u0930\u094B\u091C\u093E\u0928\u093E \u0905\u092A\u094D\u092A \u092E\u0947\u0902 10 \u092E\u093F\u0928\u091F \u0915\u093E \u0935\u0930\u094D\u0915 \u0915\u0930\u0928\u093E \u0939\u0948\u0902 \u0909\u0938\u0940 \u0915\u0947 \u092A\u0948\u0938\u0947 \u0906\u092A\u0915\u094B \u0926\u0947 \u0930\u0939\u093E \u0939\u0948\u0902 \u0924\u094B " +
                    "\u0926\u094B\u0938\u094D\u0924\u094B\u0902 \u092A\u0948\u0938\u0947 \u0915\u092E\u093E\u0928\u0947 \u0915\u0947 \u0907\u0938 \u0905\u091A\u094D\u091B\u0947 \u092E\u094B\u0915\u0947 \u0915\u094B \u0917\u0935\u093E\u0902\u092F\u0947 \u0928\u0939\u0940\u0902 \u0914\u0930 \u0905\u092D\u0940 \u0921\u093E\u0909\u0928\u0932\u094B\u0921 \u0915\u0930\u0947 \u0914\u0930 \u0935\u0930\u094D\u0915 \u0938\u094D\u091F\u093E\u0930\u094D\u091F \u0915\u0930 \u0926\u0947|.\n"
                    + "https://play.google.com/store/apps/details?id=" + "com.zallevia.kareorjite.paise.ins";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
        }
    }

    /**
     * The same store-opening pattern as in firsttimeearn and dailogRateUs: the market scheme
     * first, then the web URL if no app handles it.
     */
    void rateus() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Builds a new static timer and stores it in timer_fb, replacing any earlier one. The 1000 ms
     * tick does nothing; only onFinish matters. It sets isStartTimer_fb; closing an interstitial
     * (ads_sets) sets it back to false and starts a new timer.
     */
    public static CountDownTimer Timer_fb(long time_fb) {
        timer_fb = new CountDownTimer(time_fb, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                isStartTimer_fb = true;
            }
        };
        return timer_fb;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a null mp when MediaPlayer.create returned null; after release, the
        // player must not be started again.
        if (mp != null) mp.release();
    }

    // Nativead
    private void loadNativeAd() {
        // The placement id comes from stored settings, so a different value changes which native
        // unit is requested without a code change.
        nativeAd = new NativeAd(MainActivity.this, share.getFBNativeId());
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // On failure the error is only logged, and the native container stays empty.
                Log.e("native_log", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores the callback when the field no longer holds this ad, so a stale or
                // cleared load is never inflated.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("native_log", "Native ad finished downloading all assets.");
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    private void inflateAd(NativeAd nativeAd) {
        // Clears any earlier view registration on this ad before binding the new layout.
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.ntivlod, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(MainActivity.this, nativeAd, nativeAdLayout);
        // The choices container is emptied first, so it always holds exactly one AdOptionsView.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


}
