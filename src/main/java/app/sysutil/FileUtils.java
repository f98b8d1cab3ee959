/*
 * Null-tolerant helpers for closing streams and zip files while ignoring close errors, for setting
 * a Unix file mode through a reflective platform call, and for creating directory chains.
 */
package app.sysutil;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class FileUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    /**
     * Calls android.os.FileUtils.setPermissions(path, mode, -1, -1) with boxed int arguments;
     * exceptions from the reflective call are swallowed.
     */
    public static void setPermissions(String path, int mode) {
        Object[] args = new Object[4];
        args[0] = path;
        args[1] = mode;
        // The chained assignment sets both the uid and gid arguments to -1.
        args[3] = args[2] = -1;
        ReflectUtils.invokeStaticQuietly("android.os.FileUtils", "setPermissions", args);
    }

    public static void closeZipQuietly(ZipFile zip) {
        if (zip == null) return;
        try {
            zip.close();
        } catch (IOException e) {
        }
    }

    public static boolean makeDirs(String path) {
       // Returns false when the directory already exists as well as when creation fails.
       return new File(path).mkdirs();
    }
}
