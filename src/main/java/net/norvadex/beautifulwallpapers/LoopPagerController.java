/*
 * Sets up the looping image pager from a list of image ids and turns touches and page settles into
 * calls on the active gallery controller. setup must run before getCurrentImageId, because it
 * creates the adapter that lookup reads. With an empty list it returns early and leaves pager and
 * adapter unset. A short press and release toggles the controls, and each settle after a swipe
 * calls resume, which shows the controls again, then collapses the category list. The inherited
 * useFirstLoader flag picks firstController or secondController throughout.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.ui.ImagePagerAdapter;
import com.uphyca.android.loopviewpager.LoopViewPager;
import util.AppUtils;

import java.util.ArrayList;

class LoopPagerController extends Gallery {

    protected LoopViewPager pager;
    protected ImagePagerAdapter adapter;

    private Activity activity;
    private Context context;

    public LoopPagerController(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void release() {
        if (pager != null) pager.setAdapter(null);
        adapter = null;
        context = null;
        activity = null;
    }

    /**
     * The image id is looked up at the pager's current position, so setup must have created an
     * adapter first.
     */
    public int getCurrentImageId() {
        return getAdapter().imageIdAt(getCurrentPosition());
    }

    public int getCurrentPosition() {
        // Returns 0 before setup has found the pager, so the position lookup does not dereference
        // a null pager.
        return (getPager() == null) ? 0 : getPager().getCurrentItem();
    }

    public ImagePagerAdapter getAdapter() {
        return adapter;
    }

    public LoopViewPager getPager() {
        return pager;
    }

    public void setup(ArrayList<Integer> ids) {
        if (AppUtils.isEmpty(ids)) return;
        pager = activity.findViewById(R.id.pager);
        adapter = new ImagePagerAdapter(activity.getFragmentManager(), context, ids);
        pager.setAdapter(adapter);
        pager.setOnTouchListener(new View.OnTouchListener() {

            // Press coordinates, kept in the listener so that ACTION_UP can compare against them.
            private float x;
            private float y;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = e.getX();
                        y = e.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // performClick keeps accessibility click handling in step with the custom
                        // touch handling.
                        v.performClick();
                        // A release within 50 pixels of the press counts as a tap.
                        boolean triggerX = (x + 50 > e.getX() && x - 50 < e.getX());
                        boolean triggerY = (y + 50 > e.getY() && y - 50 < e.getY());
                        // The bounds are strict. Pressing at (100, 200) and releasing at (140,
                        // 230) gives offsets of 40 and 30, so it counts as a tap. Releasing at
                        // (150, 200) fails 100 + 50 > 150, so nothing is toggled.
                        if (triggerX && triggerY) {
                            if (useFirstLoader) {
                                firstController.toggleControls();
                            } else {
                                secondController.toggleControls();
                            }
                            if (useFirstLoader) firstController.collapseCategoryList();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the pager still handles drags
                // and swipes.
                return false;
            }
        });
        pager.setOnPageChangeListener(new LoopViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(final int state) {
                // Only the settling state acts; every other state is ignored.
                switch (state) {
                    case LoopViewPager.SCROLL_STATE_SETTLING:
                        if (useFirstLoader) {
                            // resume refreshes the favorite icon and forces the controls visible,
                            // so swiping to another image always brings them back.
                            if (firstController != null) firstController.resume();
                        } else {
                            if (secondController != null) secondController.resume();
                        }
                        if (useFirstLoader) if (firstController != null) firstController.collapseCategoryList();
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }
        });
    }
}
