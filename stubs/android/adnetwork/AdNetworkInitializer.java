// Stand-in for the ad-network initialiser: nothing to start here; it reports a status on the main thread; see README.
package adnetwork;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adnetworkstatus.AdNetworkInitListener;
import adnetworkstatus.AdNetworkStatus;

public class AdNetworkInitializer {
    private AdNetworkInitializer() {
    }

    public static void initialize(Context context, AdNetworkInitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitialized(new AdNetworkStatus()));
        }
    }
}
