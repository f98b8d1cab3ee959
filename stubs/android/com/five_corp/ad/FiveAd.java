// Stand-in for the FiveAd SDK entry point: initialisation does nothing here; see README.
package com.five_corp.ad;

import android.content.Context;

public class FiveAd {
    private FiveAd() {
    }

    public static void initialize(Context context, FiveAdConfig config) {
    }
}
