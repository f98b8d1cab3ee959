// Stand-in for the FiveAd session entry point: initialisation does nothing here; see README.
package ad.session;

import android.content.Context;

public class AdSession {
    private AdSession() {
    }

    public static void initialize(Context context, SessionConfig config) {
    }
}
