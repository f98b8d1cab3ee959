package net.norvadex.beautifulwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.uphyca.android.loopviewpager.LoopViewPager;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The main gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest extends AppTestCase {
    @Test
    public void showsTheServedWallpaperSwipesAroundAndTapTogglesTheControls() throws Exception {
        MainActivity activity = launchGallery();
        LoopViewPager pager = Gallery.firstImageLoader.getPager();
        List<Integer> ids = new WallpaperRepository().getShuffledIds();

        // Thresholds 1401 / 1801 pick the host; Robolectric's 320 px wide screen picks xhdpi.
        int id = ids.get(0);
        String host = id >= 1801 ? "c" : id >= 1401 ? "b" : "a";
        try (InputStream in = new URL(server.baseUrl() + "storage-" + host + "/xhdpi/wallpaper/wallpaper" + id + ".jpg").openStream()) {
            Bitmap sent = BitmapFactory.decodeStream(in);
            Bitmap shown = ((BitmapDrawable) ((ImageView) pager.getChildAt(0).findViewById(R.id.image)).getDrawable()).getBitmap();
            assertTrue(shown.sameAs(sent));
        }

        swipe(pager, -230);
        assertEquals(ids.get(1), (Integer) Gallery.firstImageLoader.getCurrentImageId());
        swipe(pager, 230);
        assertEquals(id, Gallery.firstImageLoader.getCurrentImageId());
        swipe(pager, 230);
        assertEquals(ids.get(ids.size() - 1), (Integer) Gallery.firstImageLoader.getCurrentImageId());
        swipe(pager, -230);
        assertEquals(id, Gallery.firstImageLoader.getCurrentImageId());

        // A favorite page shows the favorite icon; each tap hides, then shows all four controls.
        activity.findViewById(R.id.button_favorite).performClick();
        idle();
        View[] controls = {activity.findViewById(R.id.navigation), activity.findViewById(R.id.button_category),
                activity.findViewById(R.id.icon_favorite), ((ViewGroup) activity.findViewById(R.id.ad)).getChildAt(0)};
        for (int visible : new int[] {View.INVISIBLE, View.VISIBLE}) {
            swipe(pager, 0); // a tap
            for (View control : controls) assertEquals(visible, control.getVisibility());
        }

        // The shown page stays ready when a category gallery's page fails to load and closes.
        Intent missing = new Intent(activity, CategoryActivity.class)
                .putIntegerArrayListExtra("imageList", new ArrayList<>(List.of(999)));
        Robolectric.buildActivity(CategoryActivity.class, missing).setup().pause().stop().destroy();
        assertTrue(Gallery.firstImageLoader.getAdapter().isImageReady());
    }
}
