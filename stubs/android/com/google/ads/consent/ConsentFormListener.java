// Stand-in for the ad-consent SDK's form listener: every callback does nothing unless overridden; see README.
package com.google.ads.consent;

public abstract class ConsentFormListener {

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String errorDescription) {
    }

    /** The form has loaded. */
    public void c() {
    }

    /** The form has been opened. */
    public void d() {
    }
}
