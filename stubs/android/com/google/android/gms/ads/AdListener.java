// Stand-in for the Mobile Ads listener: callbacks do nothing unless overridden; see README.
package com.google.android.gms.ads;

public class AdListener {
    /** The ad has loaded. */
    public void onAdLoaded() {
    }
}
