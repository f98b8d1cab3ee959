package net.norvadex.beautifulwallpapers;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules under the gallery and the category menu: the image URL's host and folder, the list
 * URL's category id.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperUrlRulesTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();
    private final WallpaperRepository repository = new WallpaperRepository();

    private String url(int id, boolean thumb) {
        return repository.buildImageUrl(context, new ArrayList<>(Arrays.asList(id)), 0, thumb);
    }

    @Test
    public void hostFollowsTheIdThresholdsAndFolderTheScreen() {
        WallpaperRepository.primaryBaseUrl = "a/";
        WallpaperRepository.mirrorBaseUrl = "b/";
        WallpaperRepository.fallbackBaseUrl = "c/";
        WallpaperRepository.mirrorThreshold = 1401;
        WallpaperRepository.fallbackThreshold = 1801;
        WallpaperRepository.maxId = 2200;
        // Robolectric's default screen, 320 px wide, takes the xhdpi images.
        String[][] hosts = {{"1400", "a/xhdpi/wallpaper/wallpaper1400.jpg"}, {"1401", "b/xhdpi/wallpaper/wallpaper1401.jpg"},
                {"1800", "b/xhdpi/wallpaper/wallpaper1800.jpg"}, {"1801", "c/xhdpi/wallpaper/wallpaper1801.jpg"},
                {"2200", "c/xhdpi/wallpaper/wallpaper2200.jpg"}, {"2201", "a/xhdpi/wallpaper/wallpaper1.jpg"}};
        for (String[] c : hosts) assertEquals(c[1], url(Integer.parseInt(c[0]), false));
        assertEquals("b/xhdpi/thumb/wallpaper1500_thumb.jpg", url(1500, true));
        WallpaperRepository.fallbackThreshold = 0;
        assertEquals("b/xhdpi/wallpaper/wallpaper2000.jpg", url(2000, false));
        WallpaperRepository.mirrorThreshold = 0;
        assertEquals("a/xhdpi/wallpaper/wallpaper2000.jpg", url(2000, false));

        String[][] screens = {{"w320dp-h533dp-hdpi", "xhdpi/"}, {"w360dp-h640dp-xhdpi", "xhdpi/"},
                {"w360dp-h640dp-xxhdpi", "xxhdpi/"}, {"w360dp-h640dp-xxxhdpi", "xxxhdpi/"},
                {"w600dp-h960dp-xhdpi", "1600_2560/"}, {"w800dp-h1280dp-xhdpi", "1600_2560/"}};
        for (String[] screen : screens) {
            RuntimeEnvironment.setQualifiers(screen[0]);
            repository.init(context);
            assertEquals(screen[0], "a/" + screen[1] + "wallpaper/wallpaper1001.jpg", url(1001, false));
        }
    }

    @Test
    public void listUrlSendsEachRowsServerCategoryId() {
        WallpaperRepository.categoryListUrl = "list";
        repository.init(context);
        // Row order of the sub categories (abstract .. funny) and the server ids the tags map to.
        int[] serverIds = {1, 2, 3, 4, 5, 17, 6, 20, 15, 16, 24, 23, 7, 8, 19, 9, 10, 11, 21, 22, 18, 12, 13, 14};
        for (int category = 1; category <= 24; category++) {
            assertEquals("list?category=" + serverIds[category - 1], repository.getListUrl(false, category));
        }
        assertEquals("list?popular=1", repository.getListUrl(true, 4));
        // Out of range: the favorites value.
        assertEquals("list?category=1", repository.getListUrl(false, 0));
        assertEquals("list?category=1", repository.getListUrl(false, 25));
    }
}
