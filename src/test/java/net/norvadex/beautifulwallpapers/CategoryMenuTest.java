package net.norvadex.beautifulwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category menu. */
@RunWith(RobolectricTestRunner.class)
public class CategoryMenuTest extends AppTestCase {
    @Test
    public void buttonSlidesTheListWhoseRowsOpenTheThumbnailScreen() throws Exception {
        MainActivity activity = launchGallery();
        View container = activity.findViewById(R.id.gallery_container);
        View button = activity.findViewById(R.id.button_category);

        // The list shows beside the 128 dp button strip of the 320 px wide screen.
        for (int scrollX : new int[] {-(320 - 128), 0}) {
            button.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The slide is applied while a frame is drawn.
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
            assertEquals(scrollX, container.getScrollX());
        }

        ListView list = activity.findViewById(R.id.category_list);
        String[] main = activity.getResources().getStringArray(R.array.category_list_main);
        String[] sub = activity.getResources().getStringArray(R.array.category_list_sub);
        assertEquals(5 + 24, list.getCount());
        for (int position = 0; position < 29; position++) {
            View row = list.getAdapter().getView(position, null, list);
            TextView title = row.findViewById(R.id.title);
            String icon = position < 5 ? "icon_category_main" + (position + 1) : "icon_category_sub" + (position - 4);
            assertEquals(position < 5 ? main[position] : sub[position - 5], title.getText().toString());
            assertEquals(activity.getResources().getIdentifier(icon, "drawable", activity.getPackageName()),
                    shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
            assertEquals(position < 2 ? Color.argb(128, 255, 255, 255) : Color.WHITE, title.getCurrentTextColor());
        }

        for (int position : new int[] {0, 1}) {
            list.performItemClick(null, position, position);
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // With a favorite added, the favorites row opens.
        activity.findViewById(R.id.button_favorite).performClick();
        idle();
        list.performItemClick(null, 0, 0);
        Intent favorites = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThumbnailActivity.class.getName(), favorites.getComponent().getClassName());
        assertTrue(favorites.getBooleanExtra("isMainCategory", false));
        assertEquals(1, favorites.getIntExtra("categoryId", 0));
        list.performItemClick(null, 10, 10);
        Intent space = shadowOf(activity).getNextStartedActivity();
        assertFalse(space.getBooleanExtra("isMainCategory", true));
        assertEquals(6, space.getIntExtra("categoryId", 0));
    }
}
