/* Stand-in for the Audience Network ads SDK (not rebuilt here): serves a blank test ad. */
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/** Loaded from loadAd() until show(); show() opens AudienceNetworkActivity, which reports back. */
public class InterstitialAd implements Ad {
    private final Context context;
    private boolean loaded;
    InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Marks the ad loaded at once and never calls onError, while the SDK sets it loaded only after
     * a fetch succeeds.
     */
    public void loadAd() {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        AudienceNetworkActivity.showing = this;
        context.startActivity(new Intent(context, AudienceNetworkActivity.class));
        return true;
    }
}
