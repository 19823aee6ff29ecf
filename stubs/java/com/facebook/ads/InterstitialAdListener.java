/* Stand-in for the Audience Network ads SDK (not rebuilt here): serves a blank test ad. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
