/*
 * Tests the storage permission flow that the app runs when it reads an SDK level below 29. Before
 * each test the static Build.VERSION.SDK_INT is set to 28, and after it the real value is put
 * back. Each request the app starts is answered through the answer helper, which feeds the result
 * back as the system would. A save folder that cannot be created is produced by making a plain
 * file at the Pictures path.
 */
package net.norvadex.beautifulwallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Storage permission below Android 10, run on SDK 35 with the SDK level the app reads set to 28. */
@RunWith(RobolectricTestRunner.class)
public class StoragePermissionTest extends AppTestCase {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final int sdk = Build.VERSION.SDK_INT;
    private File pictures;

    @Before
    public void android9() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    @After
    public void android15() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void permissionIsAskedAtStartAndAGrantWithNoSaveFolderAsksForARestart() throws Exception {
        MainActivity activity = launchGallery();
        // A file in place of the Pictures directory means the app cannot create its album folder
        // once permission is granted.
        assertTrue(pictures.createNewFile());
        // This answers the request that the app made at startup.
        answer(activity, PackageManager.PERMISSION_GRANTED);

        DialogFragment restart = (DialogFragment) activity.getFragmentManager().findFragmentByTag("RestartAppInMainScreen");
        assertTrue(restart.getDialog().isShowing());
        assertEquals(activity.getString(R.string.alert_app_restart_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void savingAndSettingAskUntilGrantedThenSavingSharingAndSettingWriteUnderPictures() throws Exception {
        MainActivity activity = launchGallery();
        File album = new File(pictures, activity.getString(R.string.app_name));
        // The start-up request is denied. Each later save or set then has to ask again, and each
        // is answered in turn.
        answer(activity, PackageManager.PERMISSION_DENIED);
        activity.findViewById(R.id.button_save).performClick();
        answer(activity, PackageManager.PERMISSION_DENIED);
        // Setting the wallpaper also asks while permission is missing. The grant below answers
        // that request.
        setWallpaper(activity);
        // list() returns null because the album directory was never created, so nothing was
        // written while permission was denied.
        assertNull(album.list());
        assertFalse(new WallpaperRepository().hasSaved());
        answer(activity, PackageManager.PERMISSION_GRANTED);
        // The grant happens while Pictures can still be created, so no restart dialog may follow.
        assertNull(activity.getFragmentManager().findFragmentByTag("RestartAppInMainScreen"));

        activity.findViewById(R.id.button_save).performClick();
        idle();
        assertEquals(1, album.listFiles().length);
        // Deleting the saved file makes the count of one at the end reflect only the copy made by
        // setting the wallpaper.
        assertTrue(album.listFiles()[0].delete());

        activity.findViewById(R.id.button_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        File[] shared = new File(pictures, "Beautiful Wallpapers(Shared)").listFiles();
        try (InputStream image = activity.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            // The stream offered in the share intent must have the same bytes as the copy written
            // to the shared folder.
            assertArrayEquals(Files.readAllBytes(shared[0].toPath()), image.readAllBytes());
        }

        setWallpaper(activity);
        assertEquals(1, album.list().length);
    }

    @Test
    public void categoryScreenAsksForARestartOnlyAfterAGrantWithNoFolder() throws Exception {
        // The start-up request is denied on the gallery, so the category screen later starts
        // without permission.
        answer(launchGallery(), PackageManager.PERMISSION_DENIED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putIntegerArrayListExtra("imageList", new ArrayList<>(Arrays.asList(1001, 1002)));
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        // Saving needs a loaded image, so the wait lasts until the category loader's adapter
        // reports one ready.
        waitFor(() -> Gallery.secondImageLoader.getAdapter().isImageReady());
        assertTrue(pictures.createNewFile());
        category.findViewById(R.id.button_save).performClick();
        answer(category, PackageManager.PERMISSION_DENIED);
        // A denial must not show the restart dialog, even when the folder could not be made.
        assertNull(category.getFragmentManager().findFragmentByTag("RestartAppInCategoryScreen"));

        category.findViewById(R.id.button_save).performClick();
        answer(category, PackageManager.PERMISSION_GRANTED);
        assertNotNull(category.getFragmentManager().findFragmentByTag("RestartAppInCategoryScreen"));
    }

    private static void setWallpaper(Activity activity) {
        // Sets the wallpaper by clicking the button and accepting the confirmation dialog.
        activity.findViewById(R.id.button_wallpaper_set).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Answers the app's pending storage permission request as the system does. */
    private static void answer(Activity activity, int result) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        // Fails unless the newest started activity is a permission request for exactly
        // WRITE_EXTERNAL_STORAGE.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertArrayEquals(STORAGE, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Only a grant changes the shadow application's permission state, so a later check by
            // the app sees it as granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        // The result is delivered to the request intent with the names and result codes, so the
        // app's permission callback runs as it would after the system dialog.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result}));
        idle();
    }
}
