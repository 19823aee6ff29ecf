/* Stand-in for the Audience Network ads SDK (not rebuilt here): serves a blank test ad. */
package com.facebook.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** The test interstitial: full screen; a tap reports onAdClicked, closing it onInterstitialDismissed. */
public class AudienceNetworkActivity extends Activity {
    static InterstitialAd showing;
    private InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = showing;
        TextView view = new TextView(this);
        view.setText("Test Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.DKGRAY);
        view.setTextColor(Color.WHITE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad.listener != null) ad.listener.onAdClicked(ad);
            }
        });
        setContentView(view);
        // Only reports the display, while the SDK also reports onLoggingImpression once the
        // interstitial is seen.
        if (ad.listener != null) ad.listener.onInterstitialDisplayed(ad);
    }

    @Override
    public void finish() {
        if (!isFinishing() && ad.listener != null) ad.listener.onInterstitialDismissed(ad);
        super.finish();
    }
}
