// Stand-in for the AdColony mediation adapter: holds one shared set of AdColony app options; see README.
package com.google.ads.mediation.adcolony;

import com.adcolony.sdk.AdColonyAppOptions;

public class AdColonyMediationAdapter {
    private static AdColonyAppOptions appOptions;

    public static synchronized AdColonyAppOptions getAppOptions() {
        if (appOptions == null) {
            appOptions = new AdColonyAppOptions();
        }
        return appOptions;
    }
}
