/*
 * Sets up the looping view pager that shows the gallery's images. It forwards the pager's events
 * to the main or the category interface, whichever the inherited isMainScreen flag selects. A tap
 * on the pager toggles that interface's visibility. Each time the scroll state becomes 2, the
 * interface is told of the scroll, the main screen's category menu is closed and a counter drives
 * periodic tracking. getPageId and getImageId read the pager's current item and map it to an image
 * id through the adapter.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.uphyca.android.loopviewpager.LoopViewPager;

import java.util.ArrayList;

import net.norvadex.util.Utils;

class Pager extends Gallery {
  protected LoopViewPager mViewPager;
  protected GalleryPagerAdapter mPagerAdapter;
  private Activity mActivity;
  private Context mContext;
  /**
   * Counts scroll events for tracking. It is unrelated to getPageId, which reads the pager's
   * current position.
   */
  private int pageId = 0;

  public Pager(Activity activity, Context context) {
    mActivity = activity;
    mContext = context;
  }

  public void init(ArrayList<Integer> imageList) {
    // For an empty list nothing is set up and mViewPager stays null, so getPageId and getImageId
    // need an earlier init with a non-empty list.
    if (!Utils.isEmptyList(imageList)) {
      mViewPager = (LoopViewPager) mActivity.findViewById(R.id.pager);
      mPagerAdapter = new GalleryPagerAdapter(mActivity.getFragmentManager(), mContext, imageList);
      mViewPager.setAdapter(mPagerAdapter);
      mViewPager.setOnTouchListener(new View.OnTouchListener() {
        protected boolean isTouchDown = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // A tap is a DOWN followed by an UP with no MOVE in between. Any MOVE event clears the
          // flag, so a swipe never toggles visibility.
          switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
              isTouchDown = true;
              break;
            case MotionEvent.ACTION_UP:
              if (isTouchDown) {
                isTouchDown = false;
                if (isMainScreen) {
                  mainUserInterface.changeVisibility();
                } else {
                  categoryUserInterface.changeVisibility();
                }
              }
              break;
            case MotionEvent.ACTION_MOVE:
              isTouchDown = false;
              break;
            default:
              break;
          }
          // Returning false leaves the event to the pager, so swiping keeps working.
          return false;
        }
      });
      mViewPager.setOnPageChangeListener(new LoopViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int state) {
          if (state == 2) {
            if (isMainScreen) {
              mainUserInterface.onPageScroll();
            } else {
              categoryUserInterface.onPageScroll();
            }
            if (isMainScreen) mainUserInterface.closeCategoryMenu();
            tracking();
          }
        }
      });
    }
  }

  private void tracking() {
    // Sends one event for every ten counted scrolls, at counts 10, 20, 30 and so on.
    pageId++;
    if (pageId % 10 == 0) {
      globals.eventTracking("Pager", "Gallery", String.valueOf(pageId));
    }
  }

  public void clear() {
    // Detaching the adapter lets it release its pages; mViewPager itself stays referenced.
    if (mViewPager != null) mViewPager.setAdapter(null);
    mPagerAdapter = null;
    mContext = null;
    mActivity = null;
  }

  public LoopViewPager getViewPager() {
    return mViewPager;
  }

  public GalleryPagerAdapter getPagerAdapter() {
    return mPagerAdapter;
  }

  public int getPageId() {
    return getViewPager().getCurrentItem();
  }

  public int getImageId() {
    return getPagerAdapter().getImageId(getPageId());
  }
}
