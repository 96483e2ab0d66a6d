// Stand-in for the ad library's AdListener: the ad service is not rebuilt here.
package com.google.android.gms.ads;

/** Told when an interstitial closes. */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
