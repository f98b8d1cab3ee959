// Stand-in for androidx ContextCompat (shortened name q.a_2), used by the app's permission checks; see README.
package q;

import android.content.Context;

/** Context helpers, delegating to the framework. */
public final class a_2 {
    private a_2() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the permission. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
