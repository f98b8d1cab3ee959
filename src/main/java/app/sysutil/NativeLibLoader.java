/*
 * Loads a native library by name. It first tries the system search path; if that fails, it copies
 * the library out of the app's own APK into a "libso" folder under the files directory and loads
 * that copy. A static list records loaded names so repeat calls return at once. loadNativeLibrary
 * is synchronized, so the list and the extraction step are not run concurrently by callers of that
 * method. extractLibrary reports success as null and failure as a message string.
 */
package app.sysutil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibLoader {
    /**
     * Names already loaded; read and written only inside the synchronized loadNativeLibrary.
     */
    private static List<String> loadedLibraries = new ArrayList<>();

    /**
     * Returns null when there is no context or files directory; the result of creating the folder
     * is not checked.
     */
    private static File getLibraryDir(Context context) {
        if (context == null || context.getFilesDir() == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), "libso");
        if (!file.exists()) {
            FileUtils.makeDirs(file.getAbsolutePath());
        }
        return file;
    }

    /**
     * Copies the ABI-specific library from the APK into libraryFile and returns null on success,
     * or an error text on any failure.
     */
    private static String extractLibrary(Context ctx, String libName, File libraryFile) {
        ApplicationInfo ai;
        ZipFile zipFile = null;
        ZipEntry entry;
        FileOutputStream fos = null;
        InputStream is = null;

        try {
            ai = ctx.getApplicationInfo();
            // sourceDir is the installed APK path, which is read as a zip archive.
            zipFile = new ZipFile(new File(ai.sourceDir), ZipFile.OPEN_READ);
            String abi = Build.CPU_ABI;
            // For libName "foo" and ABI "arm64-v8a" this gives "lib/arm64-v8a/libfoo.so".
            String filePathInZip = "lib/" + abi + "/" + System.mapLibraryName(libName);
            entry = zipFile.getEntry(filePathInZip);
            if (entry == null) {
                // Fall back to the ABI name without its suffix after '-'
                int dash = abi.indexOf('-');
                // For example, "arm64-v8a" becomes "arm64"; with no dash the whole name is kept,
                // so the same path is tried again.
                filePathInZip = "lib/" + abi.substring(0, dash > 0 ? dash : abi.length()) + "/" + System.mapLibraryName(libName);
                entry = zipFile.getEntry(filePathInZip);
                if (entry == null) {
                    return "Library entry not found:" + filePathInZip;
                }
            }
            libraryFile.createNewFile();
            is = zipFile.getInputStream(entry);
            fos = new FileOutputStream(libraryFile);
            byte[] b = new byte[16384];
            int read;
            // Copying stops at the first read that returns zero or -1.
            while ((read = is.read(b)) > 0) {
                fos.write(b, 0, read);
            }
            // 0755 is octal: the owner can read, write and execute, and others can read and
            // execute.
            FileUtils.setPermissions(libraryFile.getAbsolutePath(), 0755);
            return null;
        } catch (Throwable th) {
            return th.getMessage();
        } finally {
            FileUtils.closeQuietly(fos);
            FileUtils.closeQuietly(is);
            FileUtils.closeZipQuietly(zipFile);
        }
    }

    public static synchronized boolean loadNativeLibrary(Context context, String library) {
        // A name already in the list returns true without loading again.
        if (loadedLibraries.contains(library)) {
            return true;
        }
        try {
            System.loadLibrary(library);
            loadedLibraries.add(library);
        } catch (UnsatisfiedLinkError e) {
            // Extract the library from the APK and load it from the files directory
            File libraryFile = resolveLibraryFile(context, library);
            if (libraryFile == null) {
                return false;
            }
            // Any old copy is deleted so the library is always extracted fresh from the APK.
            if (libraryFile.exists()) libraryFile.delete();
            if (extractLibrary(context, library, libraryFile) != null) {
                return false;
            }
            try {
                System.load(libraryFile.getAbsolutePath());
                loadedLibraries.add(library);
            } catch (Throwable th) {
                return false;
            }
        } catch (Throwable t) {
            return false;
        }
        return true;
    }

    /**
     * Gives the target path, for example files/libso/libfoo.so, or null when no library folder is
     * available.
     */
    private static File resolveLibraryFile(Context context, String library) {
        String mapLibraryName = System.mapLibraryName(library);
        File libraryDir = getLibraryDir(context);
        if (libraryDir == null) {
            return null;
        }
        return new File(libraryDir, mapLibraryName);
    }
}
