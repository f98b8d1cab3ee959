package net.norvadex.beautifulwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Launch. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestCase {
    @Test
    public void offlineShowsTheNetworkAlertAndNothingElse() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        MainActivity activity = launch().get();
        idle();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.alert_network_error_title), shadowOf(alert).getTitle());
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
        assertNull(Gallery.firstImageLoader);
        assertEquals(116919, WallpaperRepository.maxId);
    }

    @Test
    public void firstLaunchAsksConsentThenOpensTheGalleryAndItsTutorialOnce() throws Exception {
        MainActivity activity = launch().get();
        idle();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(Globals.nonPersonalized);

        waitFor(AppTestCase::galleryShown);
        assertEquals(2200, WallpaperRepository.maxId);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        View page = Gallery.firstImageLoader.getPager().getChildAt(0);
        assertNotNull(((ImageView) page.findViewById(R.id.image)).getDrawable());
        for (int id : new int[] {R.id.gallery_container, R.id.category_list, R.id.button_category,
                R.id.icon_favorite, R.id.navigation, R.id.button_privacy, R.id.button_favorite,
                R.id.button_share, R.id.button_wallpaper_set, R.id.button_save, R.id.ad}) {
            assertNotNull(activity.findViewById(id));
        }

        View tutorial = activity.findViewById(R.id.tutorial);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        activity.findViewById(R.id.tutorial_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, tutorial.getVisibility());

        // A new process: the stored consent and tutorial state hold.
        ShadowAlertDialog.reset();
        restart();
        MainActivity again = launch().get();
        waitFor(() -> Gallery.firstImageLoader != null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(Globals.nonPersonalized);
        assertEquals(View.GONE, again.findViewById(R.id.tutorial).getVisibility());
    }
}
