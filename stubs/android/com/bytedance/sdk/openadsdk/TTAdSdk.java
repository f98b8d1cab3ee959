// Stand-in for the Pangle SDK entry point: init does nothing and reports success; see README.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (callback != null) {
            callback.success();
        }
    }

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }
}
