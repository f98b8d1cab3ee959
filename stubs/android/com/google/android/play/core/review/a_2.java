// Stand-in for the Play in-app review factory: hands out a review manager that has no store to talk to; see README.
package com.google.android.play.core.review;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static d6.b_2 a(Context context) {
        return new d6.b_2();
    }
}
