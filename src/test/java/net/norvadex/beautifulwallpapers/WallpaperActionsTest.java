/*
 * Tests the four buttons on the shown wallpaper: favorite, save, share and set wallpaper. Results
 * are read from toasts, from MediaStore rows and insert statements in the shadow content resolver,
 * from the wallpaper bitmap in the shadow WallpaperManager, and from the thumbnail rows reopened
 * afterwards. Native graphics mode gives real bitmap pixels, so saved and set images can be
 * compared with what is on screen.
 */
package net.norvadex.beautifulwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The favorite, save, share and set-wallpaper buttons on the shown wallpaper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActionsTest extends AppTestCase {
    /**
     * These are the MediaStore images of the primary external volume, where the saved JPEG's row
     * is looked up.
     */
    private static final Uri IMAGES = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

    @Test
    public void favoriteTogglesWithToastAndIconAndPersistsNewestFirst() throws Exception {
        ActivityController<MainActivity> screen = launch();
        openGallery(screen);
        View button = screen.get().findViewById(R.id.button_favorite);
        View icon = screen.get().findViewById(R.id.icon_favorite);
        int first = shownId();
        button.performClick();
        assertEquals("Added to favorites", toast());
        assertEquals(View.VISIBLE, icon.getVisibility());
        button.performClick();
        assertEquals("Removed from favorites", toast());
        assertNotEquals(View.VISIBLE, icon.getVisibility());
        // The third click adds the first wallpaper again, so after two toggles it is a favorite
        // once more.
        button.performClick();
        swipeToNext();
        waitFor(AppTestCase::galleryShown);
        int second = shownId();
        // Favoriting a second wallpaper gives two favorites, which must come back after the
        // restart.
        button.performClick();

        screen.pause().stop().destroy();
        restart();
        MainActivity again = launch().get();
        waitFor(AppTestCase::galleryShown);
        // The favorites row lists the larger id first, however the two shuffled ids happen to
        // compare.
        assertEquals(List.of(Math.max(first, second), Math.min(first, second)), ids(thumbnailPage(openCategory(again, 0).get())));
    }

    @Test
    public void saveWritesTheShownWallpaperAsJpegUnderPicturesAndRecordsItUnderSaved() throws Exception {
        MainActivity activity = launchGallery();
        View save = activity.findViewById(R.id.button_save);
        swipeToNext();
        // The swipe has only just started loading the next image, so the save must refuse and
        // write nothing.
        save.performClick();
        assertEquals("Still loading, please wait", toast());
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());

        waitFor(AppTestCase::galleryShown);
        save.performClick();
        assertEquals("Saved", toast());
        try (Cursor row = activity.getContentResolver().query(IMAGES, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Pictures/Beautiful Wallpapers", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)));
            // An IS_PENDING of 0 shows that the write completed and the row was published.
            assertEquals(0, row.getInt(row.getColumnIndexOrThrow(MediaStore.MediaColumns.IS_PENDING)));
            BitmapFactory.Options file = new BitmapFactory.Options();
            Bitmap saved = BitmapFactory.decodeStream(activity.getContentResolver()
                    .openInputStream(ContentUris.withAppendedId(IMAGES, row.getLong(0))), null, file);
            assertEquals("image/jpeg", file.outMimeType);
            assertEquals(shownPixel(), saved.getPixel(10, 10));
        }
        // The saved row (index 1) must now hold exactly the shown id.
        assertEquals(List.of(shownId()), ids(thumbnailPage(openCategory(activity, 1).get())));
    }

    @Test
    public void shareSavesACopyInTheSharedAlbumAndOffersItWithSubjectAndStoreLink() throws Exception {
        MainActivity activity = launchGallery();
        activity.findViewById(R.id.button_share).performClick();

        // The first insert is the shared copy. Its display name is matched against the end of the
        // stream URI path below.
        ContentValues copy = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Pictures/Beautiful Wallpapers(Shared)", copy.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Android wallpaper", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Android wallpaper by Beautiful Wallpapers "
                + "https://play.google.com/store/apps/details?id=net.norvadex.beautifulwallpapers",
                send.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        // The image is offered through the app's own content provider authority and not through
        // the MediaStore URI.
        assertEquals("net.norvadex.beautifulwallpapers.provider", image.getAuthority());
        assertTrue(image.getPath().endsWith("/Beautiful Wallpapers(Shared)/"
                + copy.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
    }

    @Test
    public void setWallpaperAsksAndYesSetsTheShownImageAndSavesACopyWhileNoChangesNothing() throws Exception {
        MainActivity activity = launchGallery();
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        View set = activity.findViewById(R.id.button_wallpaper_set);
        set.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Set this picture as your wallpaper?", shadowOf(ask).getMessage());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        // Saying No leaves no system wallpaper and inserts no copy.
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());

        set.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Wallpaper set", toast());
        assertEquals(shownPixel(), shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(10, 10));
        // Setting the wallpaper also saves a copy to the normal album, not to the shared one.
        assertEquals("Pictures/Beautiful Wallpapers", shadowOf(activity.getContentResolver())
                .getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
    }

    @Test
    public void withoutStorageSaveAndSetSayStorageIsNotAvailableAndRecordNothing() throws Exception {
        MainActivity activity = launchGallery();
        // With external storage reported as unmounted, both actions must fail with the same toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        activity.findViewById(R.id.button_save).performClick();
        assertEquals("Storage is not available", toast());
        activity.findViewById(R.id.button_wallpaper_set).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Storage is not available", toast());
        assertTrue(new WallpaperRepository().getSavedSet(activity).isEmpty());
        // Both counters stay at zero, so failed actions count toward neither ads nor the review
        // prompt.
        assertEquals(0, Globals.pressCount);
        assertEquals(0, Globals.sessionCount);
    }

    private static int shownId() {
        // The current pager position indexes the shuffled id list, which is the order the gallery
        // shows.
        return new WallpaperRepository().getShuffledIds().get(Gallery.firstImageLoader.getPager().getCurrentItem());
    }

    private static int shownPixel() {
        ImageView image = Gallery.firstImageLoader.getPager().getChildAt(0).findViewById(R.id.image);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** The custom toast's text. */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    private static void swipeToNext() {
        // A drag from x 300 to x 50 at y 200, given as down, move and up, makes the pager move to
        // the next item.
        View pager = Gallery.firstImageLoader.getPager();
        for (int[] event : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 50}}) {
            pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], event[1], 200, 0));
        }
    }
}
