/*
 * Wraps the banner view with id ad in the given activity: loadBanner looks it up and starts
 * loading it, and the pause, resume, destroy and visibility calls pass through to it. Each call
 * returns at once when the ads flag read from Globals at construction is false.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;

import net.norvadex.ad.AdMobBanner;

public class Ad extends Activity {
    private final Globals globals = new Globals();
    private final boolean enabled = globals.isAdsEnabled();

    private Activity activity;
    private Context context;

    private AdMobBanner banner;

    public Ad(Activity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    // ads
    public static int getBannerHeight(Context context) {
        return AdMobBanner.getAdHeight(context);
    }

    public void setBannerVisible(boolean visibility)
    {
        if (!enabled) { return; }

        // Expects loadBanner to have run first, because banner is used here without a null check.
        banner.setAdVisible(visibility);
    }

    public void destroyBanner() {
        if (!enabled) { return; }

        if (banner != null) {
            banner.destroy();
        }
    }

    public void loadBanner() {
        if (!enabled) { return; }

        banner = activity.findViewById(R.id.ad);
        banner.loadAd(activity, context);
    }

    public void pauseBanner() {
        if (!enabled) { return; }

        if (banner != null) {
            banner.pause();
        }
    }

    public void reloadBanner() {
        destroyBanner();
        loadBanner();
    }

    public void resumeBanner() {
        if (!enabled) { return; }

        if (banner != null) {
            banner.resume();
        }
    }
}
