// Stand-in for the ad library's InterstitialAd: the ad service is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that is ready once loaded and closes as soon as it is shown. */
public class InterstitialAd {
    private boolean loaded;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Fires onAdClosed at once; the real ad waits until dismissed.
     */
    public void show() {
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
