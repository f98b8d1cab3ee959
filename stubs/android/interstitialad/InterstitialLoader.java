// Stand-in for the interstitial ad loader: no ad is fetched; showing after a load only writes a log line (tag "InterstitialLoader"); see README.
package interstitialad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class InterstitialLoader {
    private static final String TAG = "InterstitialLoader";

    private boolean loaded;

    public InterstitialLoader() {
    }

    public void load(Activity activity, Context context) {
        loaded = true;
    }

    public void show(Activity activity) {
        if (loaded) {
            Log.i(TAG, "interstitial shown");
        }
    }
}
