/*
 * Checks the thumbnail screen opened from the category rows. Each row pages its own list of ids in
 * pages of nine, and a toast reports the page as "current / total". The tests open a row through
 * the shared helpers, read the ids on the current grid page, and swipe the pager to change page.
 * Favorites and saved items are seeded in shared preferences before launch.
 */
package net.norvadex.beautifulwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The thumbnail screen, and the thumbnail paging. */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailScreenTest extends AppTestCase {
    /**
     * This is the index of the category row these tests open.
     */
    private static final int NATURE_ROW = 9;

    @Test
    public void subCategoryPagesItsServerIdsNewestFirstWithToastTutorialAndBack() throws Exception {
        // Seeding id 1803 as a favorite means its cell, which comes second on the first page, has
        // to show the favorite icon.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF_FAVORITE", 0).edit()
                .putStringSet("PREF_KEY_FAVORITE_LIST", Set.of("1803")).commit();
        MainActivity gallery = launchGallery();
        ActivityController<ThumbnailActivity> screen = openCategory(gallery, NATURE_ROW);
        ThumbnailActivity thumbnails = screen.get();
        waitFor(() -> thumbnailPage(thumbnails) != null);

        GridView grid = thumbnailPage(thumbnails);
        // Thirteen server ids sorted newest first give a full first page of nine and a second page
        // of four, hence "1 / 2".
        assertEquals(List.of(2150, 1803, 1802, 1801, 1655, 1422, 1390, 1106, 1105), ids(grid));
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < 9; i++) cells.add(grid.getChildAt(i));
        // Cells are kept from the first page, and the test waits until every progress bar has
        // gone, which means each image has finished loading.
        waitFor(() -> cells.stream().allMatch(cell ->
                cell.findViewById(R.id.progress_bar).getVisibility() == View.GONE));
        for (View cell : cells) assertNotNull(((ImageView) cell.findViewById(R.id.image)).getDrawable());
        assertEquals(View.GONE, cells.get(0).findViewById(R.id.favorite_icon).getVisibility());
        assertEquals(View.VISIBLE, cells.get(1).findViewById(R.id.favorite_icon).getVisibility());
        assertEquals("1 / 2", toast());

        // A negative swipe distance moves to the next page.
        swipe(thumbnails.findViewById(R.id.pager), -300);
        assertEquals(List.of(1104, 1103, 1047, 1012), ids(thumbnailPage(thumbnails)));
        assertEquals("2 / 2", toast());

        View tutorial = thumbnails.findViewById(R.id.tutorial);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        thumbnails.findViewById(R.id.tutorial_button).performClick();
        // The tutorial is not removed by the click itself. It is removed only after the main
        // looper has run 500 ms of posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, tutorial.getVisibility());

        thumbnails.findViewById(R.id.button_back).performClick();
        assertTrue(thumbnails.isFinishing());
        screen.pause().stop().destroy();
        // The reopened screen keeps its tutorial hidden, so its dismissal is remembered beyond a
        // single activity.
        ThumbnailActivity again = openCategory(gallery, NATURE_ROW).get();
        assertEquals(View.GONE, again.findViewById(R.id.tutorial).getVisibility());
    }

    @Test
    public void eachMainRowPagesItsOwnListByNine() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF_FAVORITE", 0).edit()
                .putStringSet("PREF_KEY_FAVORITE_LIST", Set.of("1500", "2100", "1200")).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF_SAVED", 0).edit()
                .putStringSet("PREF_KEY_SAVED_LIST", Set.of("1300", "1900")).commit();
        MainActivity gallery = launchGallery();

        // Rows 0 and 1 list the seeded favorites and saved ids newest first, whatever order the
        // preference set returns.
        assertEquals(List.of(2100, 1500, 1200), ids(thumbnailPage(openCategory(gallery, 0).get())));
        assertEquals("1 / 1", toast());
        assertEquals(List.of(1900, 1300), ids(thumbnailPage(openCategory(gallery, 1).get())));

        // Latest: the 900 newest ids, exactly 100 pages; a swipe back from the first wraps to the last.
        ThumbnailActivity latest = openCategory(gallery, 2).get();
        assertEquals(List.of(2200, 2199, 2198, 2197, 2196, 2195, 2194, 2193, 2192), ids(thumbnailPage(latest)));
        assertEquals("1 / 100", toast());
        // A positive swipe goes to the previous page. From page 1 this wraps to page 100, whose
        // ids are 2200 − 891 = 1309 down to 1301.
        swipe(latest.findViewById(R.id.pager), 300);
        assertEquals(List.of(1309, 1308, 1307, 1306, 1305, 1304, 1303, 1302, 1301), ids(thumbnailPage(latest)));
        assertEquals("100 / 100", toast());

        // Popular: the server's 19 ids shuffled, on pages of 9, 9 and 1.
        ThumbnailActivity popular = openCategory(gallery, 3).get();
        waitFor(() -> thumbnailPage(popular) != null);
        assertEquals("1 / 3", toast());
        List<Integer> shown = new ArrayList<>(ids(thumbnailPage(popular)));
        swipe(popular.findViewById(R.id.pager), -300);
        shown.addAll(ids(thumbnailPage(popular)));
        swipe(popular.findViewById(R.id.pager), -300);
        assertEquals("3 / 3", toast());
        shown.addAll(ids(thumbnailPage(popular)));
        List<Integer> server = List.of(1004, 1088, 1150, 1151, 1152, 1333, 1420, 1501, 1642, 1777, 1805,
                1919, 2040, 2041, 2042, 2043, 2101, 2188, 2200);
        assertEquals(19, shown.size());
        assertEquals(new HashSet<>(server), new HashSet<>(shown));
        // The same set of ids in an order that is neither the server's order nor descending shows
        // that the list was shuffled.
        assertNotEquals(server, shown);
        assertNotEquals(server.stream().sorted(Collections.reverseOrder()).collect(Collectors.toList()), shown);

        // Spaces and a line end around ids are dropped, and a token that is no id is skipped.
        HttpServer list = answering("1004,  1088, x, 1150\n");
        // Later row-3 requests are pointed at a server that answers with spaces, a newline and a
        // non-numeric token.
        WallpaperRepository.categoryListUrl = "http://127.0.0.1:" + list.getAddress().getPort() + "/";
        ThumbnailActivity loose = openCategory(gallery, 3).get();
        waitFor(() -> thumbnailPage(loose) != null);
        list.stop(0);
        assertEquals(Set.of(1004, 1088, 1150), new HashSet<>(ids(thumbnailPage(loose))));

        // All: the gallery's own shuffled 1200 ids, 134 pages, the last with 3.
        ThumbnailActivity all = openCategory(gallery, 4).get();
        // The "all" row uses the same shuffled order as the gallery. 1200 ids give 133 full pages
        // and a 134th page with 1200 − 1197 = 3 ids.
        assertEquals(new WallpaperRepository().getShuffledIds().subList(0, 9), ids(thumbnailPage(all)));
        assertEquals("1 / 134", toast());
        swipe(all.findViewById(R.id.pager), 300);
        assertEquals(3, ids(thumbnailPage(all)).size());
    }


    private static String toast() {
        // The app's toast uses a custom view, so the text is read from its R.id.text view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }
}
