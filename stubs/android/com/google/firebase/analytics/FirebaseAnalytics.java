// Stand-in for Firebase Analytics: nothing is sent anywhere; each event is written to the log (tag "FirebaseAnalytics"); see README.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "event " + name + describe(params));
    }

    @SuppressWarnings("deprecation") // Bundle.get(String) is the plain way to print any value
    private static String describe(Bundle params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder(" {");
        String sep = "";
        for (String key : params.keySet()) {
            sb.append(sep).append(key).append('=').append(params.get(key));
            sep = ", ";
        }
        return sb.append('}').toString();
    }

    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String CONTENT_TYPE = "content_type";

        private Param() {
        }
    }

    public static final class Event {
        public static final String SELECT_ITEM = "select_item";

        private Event() {
        }
    }
}
