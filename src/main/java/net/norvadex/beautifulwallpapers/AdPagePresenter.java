package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import net.norvadex.device.ScreenManager;
import app.ui.PageNaviToast;

// Presenter-like helper class
class AdPagePresenter extends ThumbnailPagerController {
    private Activity activity;
    private Context context;
    private ScreenManager screenManager;
    private int topOffset;
    private PageNaviToast toast;

    public AdPagePresenter(Activity activity, Context context) {
        super(activity, context);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void release() {
        // cancel toast
        cancelToast();

        // release handles
        screenManager = null;
        toast = null;
        context = null;
        activity = null;
    }

    // compute the y offset of the page number toast
    public void computeTopOffset() {
        // Must run before showPageNumber(); until then topOffset is 0 and the counter sits at the
        // bottom edge.
        screenManager = new ScreenManager(context);
        screenManager.init();
        int offset = screenManager.getPixelsByDp(18);
        int bannerHeight = Ad.getBannerHeight(context);
        // Example: getPixelsByDp(18) = 36 and a banner height of 100 give 136; with banners disabled
        // it stays 36.
        topOffset = offset + (Globals.getInstance().isAdsEnabled() ? bannerHeight : 0);
    }

    // cancel toast
    public void cancelToast() {
        // The toast is null before the first page is shown and after release().
        if (toast != null)
            toast.cancelToast();
    }

    // show page number
    public void showPageNumber(int page, final int countPages) {
        // cancel toast
        cancelToast();

        StringBuilder pageNavi = new StringBuilder();
        // Page is zero-based: page 0 of 12 reads "1 / 12".
        pageNavi.append(page + 1);
        pageNavi.append(" / ");
        pageNavi.append(countPages);

        // show page number
        toast = new PageNaviToast(activity);
        toast.showPageNavi(pageNavi.toString(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, topOffset, false);
    }
}
