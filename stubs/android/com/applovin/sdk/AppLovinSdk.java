// Stand-in for the AppLovin SDK entry point: initialisation does nothing here; see README.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private AppLovinSdk() {
    }

    public static void initializeSdk(Context context) {
    }
}
