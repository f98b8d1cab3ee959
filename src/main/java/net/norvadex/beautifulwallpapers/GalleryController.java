package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;

import app.ui.ImagePagerAdapter;

/**
 * Coordinates the gallery helpers; which helpers exist depends on useFirstLoader.
 */
class GalleryController extends Gallery {

    protected CategoryListController slideshowHelper;
    protected BackButtonHelper secondaryHelper;
    protected FavoriteIconController thumbHelper;
    protected WallpaperDetailPresenter navHelper;

    private Activity activity;
    private Context context;

    public static boolean autoPlay = true;

    public GalleryController(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * True only when the first loader is in use and the category list is expanded.
     */
    private boolean isSlideshowActive() {
        return (useFirstLoader && CategoryListController.expanded ? true : false);
    }

    /**
     * Every helper and the banner get the same flag. The helpers must have been created by
     * initHelpers.
     */
    private void setAutoPlay(boolean time) {
        if (useFirstLoader) slideshowHelper.setAutoPlay(time);
        else secondaryHelper.setAutoPlay(time);
        thumbHelper.setAutoPlay(time);
        navHelper.setAutoPlay(time);
        bannerAd.setBannerVisible(time);
        autoPlay = time;
    }

    protected void pauseHelpers() {
        thumbHelper.refreshFavorite();
    }

    /**
     * An expanded list is collapsed instead of toggling, so the autoplay flag stays unchanged on
     * that tap.
     */
    public void toggleAutoPlay() {
        if (isSlideshowActive()) {
            slideshowHelper.setExpanded(false);
            return;
        }
        setAutoPlay(!autoPlay);
    }

    public void release() {
        secondaryHelper.release();
        secondaryHelper = null;
        thumbHelper.release();
        thumbHelper = null;
        navHelper.release();
        navHelper = null;
        context = null;
        activity = null;
    }

    public void stopIfActive() {
        if (isSlideshowActive()) slideshowHelper.setExpanded(false);
    }

    protected int getCurrentPageIndex() {
        // The id comes from the image at the active loader's current position.
        LoopPagerController holder = (useFirstLoader) ? firstImageLoader : secondImageLoader;
        return holder.getCurrentAdapterId();
    }

    protected ImagePagerAdapter getCurrentAdapter() {
        LoopPagerController holder = (useFirstLoader) ? firstImageLoader : secondImageLoader;
        return holder.getAdapter();
    }

    public void initHelpers() {
        if (useFirstLoader) {
            slideshowHelper = new CategoryListController(activity, context);
            slideshowHelper.initHelpers();
        } else {
            secondaryHelper = new BackButtonHelper(activity, context);
            secondaryHelper.initHelpers();
        }
        thumbHelper = new FavoriteIconController(activity, context);
        thumbHelper.initHelpers();
        thumbHelper.refreshFavorite();
        navHelper = new WallpaperDetailPresenter(activity, context);
        navHelper.bind(this);
        // Initialising here gives handleExit its prefs before it runs.
        ReviewPrompter.init(context);
    }

    public void resume() {
        thumbHelper.refreshFavorite();
        // Resuming always turns autoplay on, whatever it was before.
        setAutoPlay(true);
    }

    protected void handleExit() {
        // The count is raised before the check, so the call that reaches the target count prompts.
        ReviewPrompter.incrementReviewCount();
        if (ReviewPrompter.shouldPromptReview()) {
            try {
                if (!((Activity) context).isFinishing() && !activity.isFinishing()) {
                    ReviewPrompter.promptReview(activity, context);
                }
            } catch (WindowManager.BadTokenException se) {
                Log.e("Error", "" + se);
            }
        } else {
            // Ad counting happens only on calls that did not qualify for a review prompt.
            Globals.saveActionCount(context);
            if (Globals.shouldShowActionAd()) {
                if (intersAdByAction != null) {
                    intersAdByAction.showAd();
                    // A new ad is loaded right after showing, ready for the next qualifying
                    // action.
                    intersAdByAction.loadAd();
                }
                Globals.incrementActionAdCount();
            }
        }
    }

    protected void finishSlideshow() {
        if (useFirstLoader) if (slideshowHelper != null) slideshowHelper.refreshList();
    }
}
