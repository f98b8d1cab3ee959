package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ShareHelper {
    /**
     * Opens a chooser for sending the image with its subject and text.
     */
    public static void shareImage(Activity activity, String chooserTitle, String subject, String text, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
