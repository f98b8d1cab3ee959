// Stand-in for androidx FileProvider's URI helper, used by the app when sharing a saved image; see README.
package androidx.core.content;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import java.io.File;

/** Builds content URIs for files under a declared provider authority. */
public final class FileProvider {
    private FileProvider() {
    }

    /**
     * Returns content://authority/path-of-file, or throws IllegalArgumentException when no
     * provider with that authority is declared.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, 0);
        if (info == null) {
            throw new IllegalArgumentException("No provider declared for authority " + authority);
        }
        Uri.Builder builder = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority);
        for (String segment : file.getAbsolutePath().split("/")) {
            if (!segment.isEmpty()) {
                builder.appendPath(segment);
            }
        }
        return builder.build();
    }
}
