// Stand-in for the Mobile Ads banner size: a simple anchored banner whose height follows the width in dp; see README.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    /** An anchored adaptive banner size for the given width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        int heightDp = widthDp < 468 ? 50 : widthDp < 728 ? 60 : 90;
        return new AdSize(heightDp);
    }

    /** The banner's height in pixels for the context's display density. */
    public int getHeightInPixels(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(heightDp * density);
    }
}
