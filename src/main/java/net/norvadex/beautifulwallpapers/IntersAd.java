/*
 * Holds one interstitial for the given activity: loadAd replaces any earlier loader with a new one
 * and starts loading it, and showAd displays the current one. Both do nothing when the ads flag
 * from Globals is off or the activity is null, and showAd does nothing before the first loadAd.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;

import interstitialad.InterstitialLoader;

public class IntersAd extends Activity {
    private final Globals globals = new Globals();
    private final boolean enabled = globals.isAdsEnabled();

    private Activity activity;
    private Context context;

    private InterstitialLoader interstitial;

    public IntersAd(Activity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    public void loadAd() {
        if (!enabled) { return; }
        if (activity == null) { return; }

        interstitial = new InterstitialLoader();
        interstitial.load(activity, context);
    }

    public void showAd() {
        if (!enabled) { return; }
        if (activity == null) { return; }

        if (interstitial != null) {
            interstitial.show(activity);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        showAd();
    }
}
