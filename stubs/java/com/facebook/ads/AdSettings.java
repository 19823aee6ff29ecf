/* Stand-in for the Audience Network ads SDK (not rebuilt here): serves a blank test ad. */
package com.facebook.ads;

public class AdSettings {
    /**
     * Ignored here, while the SDK registers the device hash so that it serves test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
