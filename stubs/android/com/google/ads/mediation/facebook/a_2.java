// Stand-in for the Facebook mediation extras builder: packs its one flag into a Bundle; see README.
package com.google.ads.mediation.facebook;

import android.os.Bundle;

public class a_2 {
    private static final String KEY_FLAG = "facebook_flag";

    private boolean flag;

    public a_2 b(boolean flag) {
        this.flag = flag;
        return this;
    }

    public Bundle a() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_FLAG, flag);
        return bundle;
    }
}
