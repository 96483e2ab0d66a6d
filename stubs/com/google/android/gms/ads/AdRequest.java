// Stand-in for the ad library's AdRequest: the ad service is not rebuilt here.
package com.google.android.gms.ads;

/** The value handed to loadAd. */
public class AdRequest {
}
