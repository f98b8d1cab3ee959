// Stand-in for the ad-consent SDK's consent form: a plain AlertDialog offering the enabled ad options, the answer stored in ConsentInformation; see README.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

public class ConsentForm {
    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;
    private final boolean personalizedOption;
    private final boolean nonPersonalizedOption;

    private ConsentForm(Builder builder) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
        listener = builder.listener != null ? builder.listener : new ConsentFormListener() { };
        personalizedOption = builder.personalizedOption;
        nonPersonalizedOption = builder.nonPersonalizedOption;
    }

    /** Loads the form: nothing to fetch here, so the listener hears at once that it is loaded. */
    public void load() {
        listener.onConsentFormLoaded();
    }

    /**
     * Shows the form. A button stores the answer and reports it; any other way of closing
     * (cancel, back) reports UNKNOWN and stores nothing. The closed callback fires once per show.
     */
    public void show() {
        final boolean[] closed = {false};
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle("Ad consent")
                .setMessage("This app is funded by ads. Choose how ads are picked for you."
                        + " Privacy policy: " + privacyUrl)
                .setCancelable(true);
        if (personalizedOption) {
            dialog.setPositiveButton("Personalized ads",
                    (d, which) -> close(closed, ConsentStatus.PERSONALIZED));
        }
        if (nonPersonalizedOption) {
            dialog.setNegativeButton("Non-personalized ads",
                    (d, which) -> close(closed, ConsentStatus.NON_PERSONALIZED));
        }
        dialog.setOnDismissListener(d -> close(closed, ConsentStatus.UNKNOWN));
        dialog.show();
        listener.onConsentFormOpened();
    }

    private void close(boolean[] closed, ConsentStatus status) {
        if (closed[0]) {
            return;
        }
        closed[0] = true;
        if (status != ConsentStatus.UNKNOWN) {
            ConsentInformation.getInstance(context).setConsentStatus(status);
        }
        listener.onConsentFormClosed(status, false);
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalizedOption;
        private boolean nonPersonalizedOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalizedOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
