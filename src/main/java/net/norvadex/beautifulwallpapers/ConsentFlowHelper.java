/*
 * Runs the ad consent check and then starts the SDKs through initSdks. checkConsent first loads
 * the stored non-personalized setting, then asks the consent service for the user's status. A user
 * outside the EEA, or one with a stored personalized or non-personalized answer, goes straight to
 * initSdks, while any other status opens the form built by showConsentDialog. The form's answer is
 * saved in Globals and in the AppLovin consent flag before initSdks runs, and an UNKNOWN answer
 * finishes the activity.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

class ConsentFlowHelper extends MainActivity {

    /**
     * Shared by every call: each showConsentDialog overwrites it, and onConsentFormLoaded shows
     * whatever form the field holds at that moment.
     */
    private static ConsentForm consentForm;

    public static void checkConsent(final Activity activity, final Context context, Context formContext) {

        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        Globals.loadNonPersonalized(context);
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // True for a request location in the EEA or one that could not be resolved; only
                // then does the stored status matter.
                boolean consentNeeded = ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown();

                if (consentNeeded) {
                    switch (consentStatus) {
                        case NON_PERSONALIZED:
                        case PERSONALIZED:
                            initSdks(activity, context);
                            break;
                        // UNKNOWN, with no stored answer, ends here and the user is asked through
                        // the form.
                        default:
                            showConsentDialog(activity, context, formContext);
                            break;
                    }
                } else {
                    initSdks(activity, context);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                Log.e("Error", ""+errorDescription);
            }
        });
    }

    private static void showConsentDialog(final Activity activity, final Context context, Context formContext) {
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
                        // Each answer is stored before initSdks so the SDKs start with the saved
                        // setting; UNKNOWN starts nothing and finishes the activity instead.
                        switch (consentStatus) {
                            case PERSONALIZED:
                                Globals.setNonPersonalized(context, false);
                                AppLovinPrivacySettings.setHasUserConsent(true, context);
                                initSdks(activity, context);
                                break;
                            case NON_PERSONALIZED:
                                Globals.setNonPersonalized(context, true);
                                AppLovinPrivacySettings.setHasUserConsent(false, context);
                                initSdks(activity, context);
                                break;
                            case UNKNOWN:
                                activity.finish();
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
                           // context is cast to Activity here, so callers must pass an Activity
                           // for it. The form shows only while neither activity is finishing, and
                           // a BadTokenException from a window that can no longer take the dialog
                           // is logged rather than thrown.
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
        // Only loading starts here; the form is shown later from onConsentFormLoaded.
        consentForm.load();
    }
}
