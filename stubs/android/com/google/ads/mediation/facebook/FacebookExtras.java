// Stand-in for the Facebook mediation extras builder: packs its one flag into a Bundle; see README.
package com.google.ads.mediation.facebook;

import android.os.Bundle;

public class FacebookExtras {
    private static final String KEY_NATIVE_BANNER = "native_banner";

    private boolean nativeBanner;

    public FacebookExtras setNativeBanner(boolean nativeBanner) {
        this.nativeBanner = nativeBanner;
        return this;
    }

    public Bundle build() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_NATIVE_BANNER, nativeBanner);
        return bundle;
    }
}
