/*
 * Saves a bitmap as a full-quality JPEG into the shared Pictures collection through MediaStore,
 * and can also set a bitmap as the device wallpaper. saveBitmap writes the image and records a
 * file path in the imagePath field. saveToGallery calls saveBitmap and then turns that recorded
 * path into a URI for the caller. Because imagePath holds only the most recent save, two saves on
 * one instance overwrite each other's path, and it must be read only after saveBitmap has run.
 */
package app.media;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageSaver {
    /**
     * Absolute path of the last saved image; null before any save, when storage is not mounted, or
     * after a failed write.
     */
    protected String imagePath;

    /**
     * Names the file by local time to the second, so two saves within one second get the same
     * name; Locale.ENGLISH keeps the digits ASCII whatever the device locale.
     */
    protected String createTimestampFileName() {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
        return sdf.format(now) + ".jpg";
    }

    protected File getPicturesDir(String folderName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), folderName);
        // A failed mkdirs is only logged, and the directory is still returned, so the caller gets
        // a path that may not exist.
        if (!file.exists() && !file.mkdirs()) {
            Log.e("Error", "Directory not created");
        }
        return file;
    }

    /**
     * A null bitmap is ignored, and any exception from the wallpaper manager is logged rather than
     * rethrown.
     */
    public static void setWallpaper(Context context, Bitmap bitmap) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        try {
            if (bitmap != null) wallpaperManager.setBitmap(bitmap);
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Returns null if saving threw or saved nothing. Uses the "package.provider" FileProvider
     * authority and falls back to a file URI when the provider rejects the path.
     */
    public Uri saveToGallery(Context context, Bitmap bitmap, String folderName) {
        try {
            saveBitmap(context, bitmap, folderName);
        } catch (Exception e) {
            Log.e("Error", "" + e);
            return null;
        }
        if (imagePath == null) return null;

        // The URI is built from the recorded file path, not from the MediaStore entry that
        // saveBitmap inserted.
        File f = new File(imagePath);
        Uri contentUri;

        try {
            contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", f);
        } catch (IllegalArgumentException e) {
            contentUri = Uri.fromFile(new File(this.imagePath));
        }
        return contentUri;
    }

    public boolean isExternalStorageMounted() {
        String extStorageState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(extStorageState);
    }

    public void saveBitmap(Context context, Bitmap bitmap, String folderName) {
        // Returns without saving, and with no imagePath, when external storage is not mounted.
        imagePath = null;
        if (!isExternalStorageMounted()) return;

        String imageFileName = createTimestampFileName();

        File dir = getPicturesDir(folderName);
        // The path is derived from the public Pictures folder plus folderName, matching the
        // RELATIVE_PATH given to MediaStore below.
        imagePath = dir.getAbsolutePath() + "/" + imageFileName;

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.MediaColumns.TITLE, imageFileName);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folderName);
        // IS_PENDING of 1 keeps the entry hidden from other apps until the bytes are written; it
        // is reset to 0 at the end of the method.
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();

        Uri collection = MediaStore.Images.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY);
        Uri uri = resolver.insert(collection, contentValues);

        try (OutputStream out = resolver.openOutputStream(uri)) {
            // A quality of 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // The broken entry is removed and no imagePath is left for saveToGallery.
            resolver.delete(uri, null, null);
            imagePath = null;
            return;
        }

        // The values are cleared so that the update changes only IS_PENDING and leaves the name
        // and path columns as inserted.
        contentValues.clear();
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
        resolver.update(uri, contentValues, null, null);
    }
}
