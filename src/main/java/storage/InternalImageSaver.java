package storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.media.ImageSaver;

/**
 * The saver used below Android 10: it writes the JPEG as a plain file under Pictures, which needs
 * the storage permission, and has the media scanner index it.
 */
public class InternalImageSaver extends ImageSaver {

    public boolean isStorageAvailable() {
        return isExternalStorageMounted();
    }

    public void saveImage(Context context, Bitmap bitmap, String folderName) {
        saveBitmap(context, bitmap, folderName);
    }

    /**
     * Returns the saved image's Uri, or null when saving failed.
     */
    public Uri saveForShare(Context context, Bitmap bitmap, String folderName) {
        return saveToGallery(context, bitmap, folderName);
    }

    /**
     * False while the Pictures folder can't be made, as before a restart that applies a new grant.
     */
    public boolean hasSaveDirectory() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return dir.isDirectory() || dir.mkdirs();
    }

    @Override
    public void saveBitmap(Context context, Bitmap bitmap, String folderName) {
        imagePath = null;
        if (!isExternalStorageMounted()) return;

        File file = new File(getPicturesDir(folderName), createTimestampFileName());
        imagePath = file.getAbsolutePath();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("Error", "" + e);
            imagePath = null;
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{imagePath}, new String[]{"image/jpeg"}, null);
    }
}
