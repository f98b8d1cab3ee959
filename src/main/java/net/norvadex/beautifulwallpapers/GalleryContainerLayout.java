/*
 * Slides its content horizontally with a Scroller: resetScroll starts a 500 ms animation and
 * computeScroll applies each step. The slide distance maxScroll is the screen width minus a button
 * width of 128 dp on phones or 256 dp on tablets, converted to pixels with the density.
 */
package net.norvadex.beautifulwallpapers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

import net.norvadex.device.ScreenManager;

public class GalleryContainerLayout extends LinearLayout {
    private Context context;

    private int maxScroll;
    private Scroller scroller;

    public GalleryContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initScroller();
    }

    private void initScroller() {
        scroller = new Scroller(context);

        ScreenManager screenManager = new ScreenManager(context);
        screenManager.init();

        float screenWidth = screenManager.getScreenWidth();
        int controllerButtonWidth;
        float density = screenManager.getDensity();
        boolean isTablet = screenManager.isTablet();

        if (isTablet) {
            controllerButtonWidth = 256;
        } else {
            controllerButtonWidth = 128;
        }

        // Example: a 1080 px wide phone at density 3 gives 1080 - 128*3 = 696.
        maxScroll = (int) (screenWidth - (controllerButtonWidth * density));
    }

    public void resetScroll() {
        int initialStartX = scroller.getCurrX();
        int initialStartY = scroller.getCurrY();

        if (scroller.getCurrX() < 0) {
            // When x is below zero, the distance is -currX, so for example -696 returns to exactly
            // 0.
            scroller.startScroll(initialStartX, initialStartY, scroller.getCurrX() * -1, 0, 500);
        } else {
            // Otherwise the scroll x shifts by -maxScroll from where it is, for example from 0 to
            // -696.
            scroller.startScroll(initialStartX, initialStartY, -maxScroll, 0, 500);
        }

        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Requests another frame so computeScroll runs again until the Scroller finishes.
            postInvalidate();
        }
    }
}
