/*
 * Checks how the remote config response is read. The values of a full response must end up in the
 * static fields the app reads. An empty, error-page or short response must keep the defaults for
 * whatever it lacks and must not stop the gallery from opening.
 */
package net.norvadex.beautifulwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The remote config. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest extends AppTestCase {
    @Test
    public void configFieldsLandWhereTheAppReadsThem() throws Exception {
        launchGallery();
        // The config server serves storage and list addresses on its own random port, so the
        // expected URLs are built from that port.
        String base = "http://127.0.0.1:" + server.port() + "/";

        assertEquals(2200, WallpaperRepository.maxId);
        assertEquals(1001, WallpaperRepository.minId);
        assertEquals(base + "storage-a/", WallpaperRepository.primaryBaseUrl);
        assertEquals(base + "storage-b/", WallpaperRepository.mirrorBaseUrl);
        assertEquals(base + "storage-c/", WallpaperRepository.fallbackBaseUrl);
        assertEquals(1401, WallpaperRepository.mirrorThreshold);
        assertEquals(1801, WallpaperRepository.fallbackThreshold);
        assertTrue(WallpaperRepository.useDiskCache);
        assertEquals(base + "category_list.php", WallpaperRepository.categoryListUrl);
        assertEquals(5, Globals.actionAdFrequency);
        assertEquals(4, Globals.actionAdMax);
        assertEquals(3, Globals.backAdFrequency);
        assertEquals(2, Globals.backAdMax);
        assertEquals(12, Globals.reviewActionCount);
        assertTrue(Globals.useReviewManager);
        // The first gallery holds one page per id from minId to maxId, which is 2200 − 1001 + 1 =
        // 1200.
        assertEquals(1200, Gallery.firstImageLoader.getAdapter().getCount());
    }

    @Test
    public void emptyHtmlOrShortResponseKeepsTheDefaultsForWhatItLacksAndTheGalleryStillOpens() throws Exception {
        String[] bodies = {"", "<html><body>502 Bad Gateway</body></html>", "2200, 1001"};
        // Each row gives the expected first and last id for the body with the same index. The
        // short body supplies only max and min (2200 and 1001). The other two bodies keep the
        // default range.
        int[][] firstAndLast = {{60001, 116919}, {60001, 116919}, {1001, 2200}};
        for (int i = 0; i < bodies.length; i++) {
            newProcess();
            HttpServer page = answering(bodies[i]);
            // The URL is set before launch so that the app fetches its config from this one-off
            // server and not from the shared one.
            MainActivity.configUrl = "http://127.0.0.1:" + page.getAddress().getPort() + "/?config=1";

            launch();
            idle();
            // The launch shows a dialog that has to be accepted with its positive button before
            // the gallery loader is created.
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                    .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> Gallery.firstImageLoader != null);
            page.stop(0);

            assertEquals(firstAndLast[i][1], WallpaperRepository.maxId);
            // None of the three bodies supplies the review count, so it stays at its default of 4
            // in every case.
            assertEquals(4, Globals.reviewActionCount);
            // For the default range the adapter count is 116919 − 60001 + 1 = 56919. For the short
            // body it is 2200 − 1001 + 1 = 1200.
            assertEquals(firstAndLast[i][1] - firstAndLast[i][0] + 1, Gallery.firstImageLoader.getAdapter().getCount());
        }
    }
}
