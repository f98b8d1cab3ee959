/*
 * Shows the ad consent form and applies the user's answer. showConsentForm builds the form with
 * both ad options, loads it, and shows it once loading finishes if neither given activity is
 * finishing. A personalized or non-personalized answer is saved in Globals and the banner is
 * reloaded so it uses the new setting. isConsentNeeded lets callers decide whether to offer the
 * form at all.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

class ConsentFormHelper extends Gallery {

    /**
     * Static so the load callback can reach the form; a second call replaces it before the first
     * one finishes loading, and the callback then shows the newer form.
     */
    private static ConsentForm consentForm;

    /**
     * True when the request location is in the EEA or could not be resolved.
     */
    public static boolean isConsentNeeded(Context context) {
        return ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown();
    }

    /**
     * context is cast to Activity inside the listener, so it must be an Activity. The form itself
     * is built with formContext.
     */
    public static void showConsentForm(final Activity activity, final Context context, Context formContext) {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://app.example/privacy/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        consentForm = new ConsentForm.Builder(formContext, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Each answer is stored before the banner reloads. UNKNOWN changes neither
                        // the setting nor the banner. bannerAd is static in Gallery and may be
                        // null.
                        switch (consentStatus) {
                            case PERSONALIZED:
                                Globals.setNonPersonalized(context, false);
                                if (bannerAd != null) {
                                    bannerAd.reloadBanner();
                                }
                                break;
                            case NON_PERSONALIZED:
                                Globals.setNonPersonalized(context, true);
                                if (bannerAd != null) {
                                    bannerAd.reloadBanner();
                                }
                                break;
                            case UNKNOWN:
                                break;
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        Log.e("onConsentFormError", ""+errorDescription);
                    }

                    @Override
                    public void onConsentFormLoaded() {
                        try {
                            // show throws BadTokenException when the window can no longer take a
                            // dialog; it is caught and logged so the screen keeps running.
                            if (!((Activity) context).isFinishing() && !activity.isFinishing()) {
                                consentForm.show();
                            }
                        } catch (WindowManager.BadTokenException e) {
                            Log.e("Error", ""+e);
                        }
                    }

                    @Override
                    public void onConsentFormOpened() {
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        // Only loading starts here; the form appears from onConsentFormLoaded, and a load error
        // produces just a log line.
        consentForm.load();
    }
}
