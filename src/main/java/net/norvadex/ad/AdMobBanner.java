/*
 * A FrameLayout that hosts a Google Mobile Ads banner, sized as an anchored adaptive banner for
 * the current screen width. loadAd creates the ad view, stores the activity and context, and
 * starts the request. setAdVisible and the lifecycle methods act on that view, so loadAd must run
 * first; resume, pause and destroy do nothing before then. When Globals.nonPersonalized is set,
 * the request carries non-personalized and consent settings for the mediation adapters used here.
 */
package net.norvadex.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;

import com.adcolony.sdk.AdColonyAppOptions;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.ads.metadata.MetaData;

import net.norvadex.beautifulwallpapers.Globals;

public class AdMobBanner extends FrameLayout {
    private AdView adView;
    private Activity activity;
    /**
     * Stored by loadAd; getAdRequest reads it to commit the Unity Ads consent metadata.
     */
    private Context context;

    public AdMobBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static AdSize getAdSize(Context context) {
        // Uses the system display metrics rather than the context's; for example, 1080 px at
        // density 2.75 gives 392 dp after truncation.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int widthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp);
    }

    public static int getAdHeight(Context context) {
        // Converts the same adaptive size to its height in pixels, so layouts can reserve matching
        // space.
        return getAdSize(context).getHeightInPixels(context);
    }

    private AdRequest getAdRequest() {
        AdRequest request;

        if (Globals.nonPersonalized) {
            Bundle extras = new Bundle();
            // "npa" set to "1" asks the AdMob adapter for non-personalized ads.
            extras.putString("npa", "1");

            Bundle facebookAdapterOption = new FacebookExtras().setNativeBanner(true).build();

            // The AdColony options object returned by the adapter is changed directly; it is not
            // attached to the request below.
            AdColonyAppOptions appOptions = AdColonyMediationAdapter.getAppOptions();
            appOptions.setPrivacyFrameworkRequired("GDPR", true);
            appOptions.setPrivacyConsentString("GDPR", "1");

            try {
                if (context != null) {
                    MetaData metaData = new MetaData(context);
                    metaData.set("gdpr.consent", true);
                    metaData.commit();
                }
            } catch(Error e) {
                Log.e("AdMobBanner: Unity Ads", ""+e);
            }

            request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .addNetworkExtrasBundle(FacebookAdapter.class, facebookAdapterOption)
                    .build();
        } else {
            request = new AdRequest.Builder().build();
        }

        return request;
    }

    public void setAdVisible(boolean visible) {
        // INVISIBLE keeps the banner's layout space, unlike GONE; this throws if loadAd has not
        // created adView yet.
        adView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void loadAd(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;

        adView = new AdView(activity);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(getAdSize(context));
        // The view stays GONE until onAdLoaded shows it, so no empty space appears before an ad
        // arrives.
        adView.setVisibility(GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(VISIBLE);
            }
        });
        // Removing earlier children keeps repeated loadAd calls from stacking several ad views in
        // the frame.
        removeAllViews();
        addView(adView);

        try {
            // Errors thrown while requesting the ad are logged instead of crashing the caller.
            if (adView != null) adView.loadAd(getAdRequest());
        } catch (Error e) {
            Log.e("AdMobBanner", ""+e);
        }
    }

    public void destroy() {
        if (adView != null) adView.destroy();
    }

    public void resume() {
        if (adView != null) adView.resume();
    }

    public void pause() {
        if (adView != null) adView.pause();
    }
}
