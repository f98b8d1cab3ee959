// Stand-in for the looping view pager (com.uphyca LoopViewPager), so the app's pagers page here; see README.
package com.uphyca.android.loopviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Shows one adapter page at a time. A horizontal swipe moves one page (left = next, right =
 * previous), wrapping around at both ends.
 */
public class LoopViewPager extends FrameLayout {

    /** Page change listener. */
    public interface OnPageChangeListener {
        /** Scrolled. */
        void onPageScrolled(int position, float offset, int offsetPixels);

        /** Scroll state changed. */
        void onPageScrollStateChanged(int state);

        /** Page selected. */
        void onPageSelected(int position);
    }

    /** The scroll state reported once a swipe has picked its page. */
    public static final int SCROLL_STATE_SETTLING = 2;

    private final int touchSlop;
    private FragmentStatePagerAdapter adapter;
    private OnPageChangeListener listener;
    private int current;
    private Object currentObject;
    private float downX;
    private float downY;

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Shows page 0 of the adapter; null detaches the current adapter and its page. */
    public void setAdapter(FragmentStatePagerAdapter newAdapter) {
        if (adapter != null && currentObject != null) {
            adapter.destroyItem(this, current, currentObject);
        }
        removeAllViews();
        currentObject = null;
        current = 0;
        adapter = newAdapter;
        if (adapter != null && adapter.getCount() > 0) {
            currentObject = adapter.instantiateItem(this, 0);
            adapter.setPrimaryItem(this, 0, currentObject);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener l) {
        listener = l;
    }

    /** The shown page's position, 0..count-1. */
    public int getCurrentItem() {
        return current;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return isHorizontalSwipe(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (isHorizontalSwipe(ev)) {
                    step(ev.getX() < downX ? 1 : -1);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        return dx > touchSlop && dx > dy;
    }

    /** Moves by one page in the given direction, wrapping around. */
    private void step(int direction) {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (count <= 1) {
            return;
        }
        int from = Math.min(current, count - 1);
        int to = ((from + direction) % count + count) % count;
        if (currentObject != null) {
            adapter.destroyItem(this, current, currentObject);
        }
        current = to;
        currentObject = adapter.instantiateItem(this, to);
        adapter.setPrimaryItem(this, to, currentObject);
        if (listener != null) {
            listener.onPageScrolled(to, 0f, 0);
            listener.onPageSelected(to);
            listener.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
        }
    }
}
