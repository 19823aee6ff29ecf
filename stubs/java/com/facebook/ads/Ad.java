/* Stand-in for the Audience Network ads SDK (not rebuilt here): serves a blank test ad. */
package com.facebook.ads;

public interface Ad {
}
