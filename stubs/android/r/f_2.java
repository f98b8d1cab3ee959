// Stand-in for androidx ResourcesCompat (shortened name r.f_2), used by the app to load category icons; see README.
package r;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** Resource helpers, delegating to the framework. */
public final class f_2 {
    private f_2() {
    }

    /** The drawable for the id, or null for id 0 (no such resource name). */
    public static Drawable a(Resources resources, int id, Resources.Theme theme) {
        if (id == 0) {
            return null;
        }
        return resources.getDrawable(id, theme);
    }
}
