/*
 * Checks for and requests the WRITE_EXTERNAL_STORAGE runtime permission on behalf of an activity.
 * A request is sent only when the permission is not already granted. The user's answer reaches the
 * activity's onRequestPermissionsResult with request code 0.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class StoragePermission {
    public static void requestStoragePermission(Activity activity)
    {
        if(!hasStoragePermission(activity))
        {
            // Both branches send the same request with code 0, so the rationale check does not
            // change what happens.
            if(ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        0);
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        0);
            }
        }
    }

    public static boolean hasStoragePermission(Activity activity)
    {
        int permissionCheck = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Any result other than PERMISSION_GRANTED, such as PERMISSION_DENIED, counts as not
        // granted.
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

}
