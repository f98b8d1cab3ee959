/*
 * Shows the "current/total" page indicator as a custom toast centred at the bottom of the screen.
 * It is raised by a fixed margin plus, when ads are displayed, the ad banner's height. init
 * computes that offset once, so it must run before show.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import net.norvadex.device.ScreenManager;

class PageNavigation extends ThumbnailPager {
  private static final int MARGIN_Y_DP = 18;
  private PagerToast mNavigation;
  private Activity mActivity;
  private Context mContext;
  private ScreenManager screenManager;
  private int offsetY;

  public PageNavigation(Activity activity, Context context) {
    super(activity, context);
    this.mActivity = activity;
    this.mContext = context;
  }

  public void init() {
    screenManager = new ScreenManager(mContext);
    screenManager.init();
    // For example, if getPixelsByDp(18) yields 36 and the ad is 100 pixels tall, offsetY is 136
    // with ads shown and 36 without.
    int paddingY = screenManager.getPixelsByDp(MARGIN_Y_DP);
    int adHeight = Ad.getHeightInPixels(mContext, screenManager.isTablet());
    // Keep the page indicator above the ad banner when ads are shown
    offsetY = paddingY + (globals.showAd() ? adHeight : 0);
  }

  /**
   * index is zero-based but displayed one-based: index 0 of 12 pages gives "1/12". The previous
   * toast is cancelled first so that indicators don't queue up while pages change quickly.
   */
  public void show(int index, int count) {
    remove();
    String text = (index + 1) + "/" + count;
    mNavigation = new PagerToast(mActivity);
    mNavigation.show(text, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offsetY, false);
  }

  public void remove() {
    if (mNavigation != null) mNavigation.cancel();
  }

  @Override
  public void clear() {
    remove();
    screenManager = null;
    mNavigation = null;
    mContext = null;
    mActivity = null;
  }
}
