/* Stand-in for the Audience Network ads SDK (not rebuilt here): serves a blank test ad. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stays blank, while the SDK's view shows the AdChoices control.
 */
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
