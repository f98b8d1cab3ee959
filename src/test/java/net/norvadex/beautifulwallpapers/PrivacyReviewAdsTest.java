/*
 * Checks three features of the gallery screen: the privacy choice, the review prompt and the ads.
 * The tests run the real activities under Robolectric and drive them with clicks, swipes and
 * lifecycle calls. They then read the results from app state: the Globals fields, shared
 * preferences, the fragment manager, the intents the shadows record, and log lines. Interstitials
 * are counted by the log lines written under the "InterstitialLoader" tag.
 */
package net.norvadex.beautifulwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Privacy, the review prompt and ads. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyReviewAdsTest extends AppTestCase {
    @Test
    public void privacyButtonAsksAgainStoresTheAnswerAndReloadsTheBanner() throws Exception {
        MainActivity activity = launchGallery();
        assertFalse(Globals.nonPersonalized);
        // Keep the loaded banner so that it can be compared by identity once the privacy answer
        // has reloaded the slot.
        View banner = shownAd(activity);
        View privacy = activity.findViewById(R.id.button_privacy);
        assertEquals(View.VISIBLE, privacy.getVisibility());

        privacy.performClick();
        idle();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // The negative button is the non-personalized answer. The asserts below need it to set the
        // global flag, persist it, and swap the banner.
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        assertTrue(Globals.nonPersonalized);
        assertTrue(activity.getSharedPreferences("PREF_NON_PERSONALIZED", Context.MODE_PRIVATE)
                .getBoolean("PREF_KEY_NON_PERSONALIZED", false));
        // The slot must hold a new banner view and no others, so the reload replaces the old view
        // instead of adding a second one.
        assertNotSame(banner, shownAd(activity));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ad)).getChildCount());
    }

    @Test
    public void reviewDialogShowsOnceAfterTheConfiguredActionsAndYesOpensTheStore() throws Exception {
        MainActivity activity = launchGallery();
        // Eleven saves (i runs from 1 to 11) leave the count one short of the configured twelve,
        // so no review fragment may exist yet.
        for (int i = 1; i < 12; i++) tap(activity, R.id.button_save);
        assertNull(reviewDialog(activity));

        // The twelfth action reaches the configured count and adds the review fragment with its
        // dialog showing.
        tap(activity, R.id.button_save);
        AlertDialog dialog = (AlertDialog) reviewDialog(activity).getDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=net.norvadex.beautifulwallpapers",
                store.getDataString());

        // A further action after the prompt has been answered must not add the fragment again, so
        // the prompt appears only once.
        tap(activity, R.id.button_save);
        assertNull(reviewDialog(activity));
    }

    @Test
    public void bannerFollowsTheControlsAndInterstitialsKeepFrequencyCapAndCount() throws Exception {
        ActivityController<MainActivity> main = launch();
        MainActivity activity = openGallery(main);
        View banner = shownAd(activity);
        // A swipe of zero distance acts as a tap on the pager. The first tap hides the banner and
        // the second shows it again.
        swipe(activity.findViewById(R.id.pager), 0);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        swipe(activity.findViewById(R.id.pager), 0);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Back ads: the first return, then every third closed screen, two at most.
        int[] shown = new int[7];
        for (int i = 0; i < shown.length; i++) {
            returnFromThumbnails(main);
            shown[i] = interstitials();
        }
        // The first return shows an ad. Returns two and three show none. The fourth return (the
        // third screen closed after the ad) shows the second ad. The cap of two then holds for
        // every later return.
        assertEquals("[1, 1, 1, 2, 2, 2, 2]", Arrays.toString(shown));

        // Action ads: every fifth action, counted across a restart.
        for (int i = 0; i < 4; i++) tap(activity, R.id.button_save);
        // Four saves leave the count at the two back ads, so no action ad has run yet.
        assertEquals(2, interstitials());
        restart();
        // The fifth action happens after a restart and shows the third interstitial. This only
        // works if the action counter outlives the process.
        tap(launchGallery(), R.id.button_save);
        assertEquals(3, interstitials());
    }

    @Test
    public void mainBannerStillFollowsTheControlsAfterACategoryGalleryCloses() throws Exception {
        ActivityController<MainActivity> main = launch();
        MainActivity activity = openGallery(main);
        View banner = shownAd(activity);
        Intent intent = new Intent(activity, CategoryActivity.class)
                .putIntegerArrayListExtra("imageList", new ArrayList<>(Arrays.asList(1001, 1002)));
        // This follows Android's order for opening and then closing a second activity. The main
        // screen pauses, the new screen is created, the main screen stops, then on back the new
        // screen pauses, the main screen restarts and resumes, and only then is the new screen
        // stopped and destroyed.
        main.pause();
        ActivityController<CategoryActivity> category = Robolectric.buildActivity(CategoryActivity.class, intent).setup();
        main.stop();
        category.pause();
        main.restart().start().resume();
        category.stop().destroy();

        // Even after another activity with its own ad views has been destroyed, the tap must still
        // reach this screen's banner.
        swipe(activity.findViewById(R.id.pager), 0);
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    /** Opens "latest" from the category list and goes back, in the order Android runs it. */
    private static void returnFromThumbnails(ActivityController<MainActivity> main) {
        MainActivity activity = main.get();
        activity.findViewById(R.id.button_category).performClick();
        idle();
        ((ListView) activity.findViewById(R.id.category_list)).performItemClick(null, 2, 0);
        main.pause();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<ThumbnailActivity> thumbnails = Robolectric.buildActivity(ThumbnailActivity.class, intent).setup();
        main.stop();
        thumbnails.pause();
        main.restart().start().resume();
        thumbnails.stop().destroy();
        idle();
    }

    private static int interstitials() {
        // Counts every log line recorded under the tag so far. The total therefore grows across
        // the whole test and is never reset between steps.
        return ShadowLog.getLogsForTag("InterstitialLoader").size();
    }

    /** The newest view in the banner slot, once it has loaded. */
    private static View shownAd(MainActivity activity) {
        ViewGroup slot = activity.findViewById(R.id.ad);
        // New banners are added at the end of the slot, so the last child is the newest. The wait
        // lasts until that view has turned visible.
        waitFor(() -> slot.getChildAt(slot.getChildCount() - 1).getVisibility() == View.VISIBLE);
        return slot.getChildAt(slot.getChildCount() - 1);
    }

    private static DialogFragment reviewDialog(MainActivity activity) {
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("ReviewIntroduction");
    }

    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }
}
