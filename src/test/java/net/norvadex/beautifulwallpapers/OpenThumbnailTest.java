package net.norvadex.beautifulwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Opening a thumbnail. */
@RunWith(RobolectricTestRunner.class)
public class OpenThumbnailTest extends AppTestCase {
    @Test
    public void tappedThumbnailOpensTheGalleryThereAndClosingReleasesItsLoaders() throws Exception {
        MainActivity main = launchGallery();
        ThumbnailActivity thumbnails = openCategory(main, 9).get();
        waitFor(() -> thumbnailPage(thumbnails) != null);
        swipe(thumbnails.findViewById(R.id.pager), -300);
        // A cell the grid hands back for another position opens that position's wallpaper.
        GridView page = thumbnailPage(thumbnails);
        page.getAdapter().getView(2, page.getChildAt(0), page).findViewById(R.id.button).performClick();
        assertEquals(11, shadowOf(thumbnails).getNextStartedActivity().getIntExtra("imageIndex", -1));
        thumbnailPage(thumbnails).getChildAt(1).findViewById(R.id.button).performClick();

        // Android parcels the intent, so the screen gets its own copy of the list.
        Parcel parcel = Parcel.obtain();
        shadowOf(thumbnails).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ActivityController<CategoryActivity> category = Robolectric.buildActivity(CategoryActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup();
        waitFor(() -> Gallery.secondImageLoader != null && Gallery.secondImageLoader.getAdapter().isImageReady());

        assertEquals(1103, Gallery.secondImageLoader.getCurrentImageId());
        swipe(Gallery.secondImageLoader.getPager(), -300);
        assertEquals(1047, Gallery.secondImageLoader.getCurrentImageId());
        assertEquals(View.VISIBLE, category.get().findViewById(R.id.button_back).getVisibility());
        assertNull(category.get().findViewById(R.id.button_category));

        category.get().findViewById(R.id.button_back).performClick();
        assertTrue(category.get().isFinishing());
        category.pause().stop().destroy();
        assertNull(Gallery.secondImageLoader);
        assertNull(Gallery.secondController);
        assertTrue(Gallery.useFirstLoader);

        swipe(Gallery.firstImageLoader.getPager(), -300);
        assertEquals(Gallery.firstImageLoader.getAdapter().imageIdAt(1), Gallery.firstImageLoader.getCurrentImageId());
        waitFor(() -> Gallery.firstImageLoader.getAdapter().isImageReady());
    }
}
