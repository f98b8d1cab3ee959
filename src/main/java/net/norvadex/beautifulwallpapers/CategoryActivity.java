/*
 * Shows a gallery that starts partway through an id list passed in the intent extras imageIndex
 * and imageList. It fills Gallery's second loader pair, so the first pair stays with the main
 * screen. It runs only when the network check passes, and it logs a screen_category analytics
 * event. Below Android 10, a granted storage permission with no save directory yet brings up a
 * restart dialog.
 */
package net.norvadex.beautifulwallpapers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import net.norvadex.device.ScreenManager;
import storage.InternalImageSaver;
import util.AppUtils;

public class CategoryActivity extends Gallery {
    private Intent intent;

    private int imageIndex = 0;
    private ArrayList<Integer> imageList = new ArrayList<>();
    private ArrayList<Integer> currentImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        ScreenManager.hideStatusBar(this);

        // When offline, checkNetworkAvailable shows an alert and the screen stays empty.
        if (Globals.checkNetworkAvailable(this, this)) {

            intent = getIntent();
            imageIndex = intent.getIntExtra("imageIndex", 0);
            imageList = intent.getIntegerArrayListExtra("imageList");

            try {
                if (!AppUtils.isEmpty(imageList)) {
                    // Only an index below the list size loads: with 10 ids, index 9 passes and
                    // index 10 shows nothing.
                    if (imageIndex < imageList.size()) {
                        currentImages = AppUtils.subListFrom(imageList, imageIndex);
                        loadImages(this,this, currentImages, false);
                    }
                }
            } catch (Error e) {
                Log.e("Error", "" + e);
            }

            try {
                FirebaseAnalytics.getInstance(this).logEvent("screen_category", null);
            } catch (Error e) {
                Log.e("Error", "" + e);
            }
        }
    }

    @Override
    public void onDestroy() {
        // super runs first, and Gallery.onDestroy releases the second pair when the flag is false,
        // as loadImages set it here.
        super.onDestroy();

        intent = null;
        imageIndex = 0;

        imageList.clear();
        imageList = null;

        currentImages.clear();
        currentImages = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // MainActivity requests storage permission only below Android 10, so later versions ignore
        // the result.
        if (Globals.isAndroid10OrLater()) {
            return;
        }

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            InternalImageSaver internalImageSaver = new InternalImageSaver();

            // isFinishing and the BadTokenException catch keep the dialog from being shown on a
            // closing window.
            if (!internalImageSaver.hasSaveDirectory()) {
                try {
                    if(!isFinishing()) {
                        DialogFragment dialogFragment = new CategoryRestartDialog();
                        dialogFragment.show(getFragmentManager(), "RestartAppInCategoryScreen");
                    }
                } catch (WindowManager.BadTokenException e) {
                    Log.e("Error", "" + e);
                }
            }
        }
    }

    public static class CategoryRestartDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.alert_app_restart_title))
                    .setMessage(getString(R.string.alert_app_restart_message))
                    .setPositiveButton(getString(R.string.alert_ok), new DialogInterface.OnClickListener() {
                        // OK only closes the dialog.
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            return builder.create();
        }
    }
}
