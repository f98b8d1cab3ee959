// Stand-in for androidx ActivityCompat (shortened name p.a_2), used by the app's permission requests; see README.
package p;

import android.app.Activity;

/** Permission helpers for activities, delegating to the framework. */
public final class a_2 {
    private a_2() {
    }

    /** Whether to show a rationale before asking for the permission. */
    public static boolean o(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** Asks the user for the permissions. */
    public static void n(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
