/*
 * Manages the overlay controls of the image gallery, choosing one of two setups from the inherited
 * useFirstLoader flag: a category list controller when it is set, a back-button helper otherwise.
 * initHelpers builds the chosen helper, the favorite-icon controller and the detail presenter, and
 * must run before toggleControls, resume, release or handleExit use them without null checks.
 * Control visibility lives in the static controlsVisible, so every instance reads and flips one
 * shared value. handleExit counts an action and either offers a review or may show an interstitial
 * ad.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;

import app.ui.ImagePagerAdapter;

class GalleryController extends Gallery {

    protected CategoryListController categoryListController;
    protected BackButtonHelper backButtonHelper;
    protected FavoriteIconController favoriteIconController;
    protected WallpaperDetailPresenter detailPresenter;

    private Activity activity;
    private Context context;

    /**
     * Public and static, so a toggle flips whatever value any instance last set.
     */
    public static boolean controlsVisible = true;

    public GalleryController(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    private boolean isCategoryListExpanded() {
        return useFirstLoader && CategoryListController.expanded;
    }

    private void setControlsVisible(boolean visible) {
        // Only one of the two helpers exists, as created by the branch in initHelpers, and the
        // same flag picks which one gets the change.
        if (useFirstLoader) categoryListController.setControlsVisible(visible);
        else backButtonHelper.setControlsVisible(visible);
        favoriteIconController.setControlsVisible(visible);
        detailPresenter.setControlsVisible(visible);
        // bannerAd is inherited and is hidden and shown together with the controls.
        bannerAd.setBannerVisible(visible);
        controlsVisible = visible;
    }

    protected void refreshFavoriteIcon() {
        favoriteIconController.refreshFavorite();
    }

    /**
     * An expanded list is collapsed instead of toggling, so the controls' visibility stays unchanged
     * on that tap.
     */
    public void toggleControls() {
        if (isCategoryListExpanded()) {
            categoryListController.setExpanded(false);
            return;
        }
        setControlsVisible(!controlsVisible);
    }

    public void release() {
        backButtonHelper.release();
        backButtonHelper = null;
        favoriteIconController.release();
        favoriteIconController = null;
        detailPresenter.release();
        detailPresenter = null;
        context = null;
        activity = null;
    }

    public void collapseCategoryList() {
        if (isCategoryListExpanded()) categoryListController.setExpanded(false);
    }

    protected int getCurrentImageId() {
        // Both loaders are inherited, and the flag picks the pager in use: with useFirstLoader
        // false, the id comes from secondImageLoader.
        LoopPagerController holder = (useFirstLoader) ? firstImageLoader : secondImageLoader;
        return holder.getCurrentImageId();
    }

    protected ImagePagerAdapter getCurrentAdapter() {
        LoopPagerController holder = (useFirstLoader) ? firstImageLoader : secondImageLoader;
        return holder.getAdapter();
    }

    public void initHelpers() {
        if (useFirstLoader) {
            categoryListController = new CategoryListController(activity, context);
            categoryListController.initHelpers();
        } else {
            backButtonHelper = new BackButtonHelper(activity, context);
            backButtonHelper.initHelpers();
        }
        favoriteIconController = new FavoriteIconController(activity, context);
        favoriteIconController.initHelpers();
        // Refreshed at once so the icon matches the current image before the first resume.
        favoriteIconController.refreshFavorite();
        detailPresenter = new WallpaperDetailPresenter(activity, context);
        detailPresenter.bind(this);
        // Loads the stored review count that handleExit compares against.
        ReviewPrompter.init(context);
    }

    public void resume() {
        favoriteIconController.refreshFavorite();
        // Resuming always shows the controls, whatever they were before.
        setControlsVisible(true);
    }

    protected void handleExit() {
        ReviewPrompter.incrementReviewCount();
        // The review path wins: on a call where a review is due, the action-ad count is not saved
        // or advanced.
        if (ReviewPrompter.shouldPromptReview()) {
            try {
                // The cast requires the context given to the constructor to be an Activity, and
                // neither activity may be finishing when a dialog is shown.
                if (!((Activity) context).isFinishing() && !activity.isFinishing()) {
                    ReviewPrompter.promptReview(activity, context);
                }
            } catch (WindowManager.BadTokenException se) {
                Log.e("Error", "" + se);
            }
        } else {
            Globals.saveActionCount(context);
            if (Globals.shouldShowActionAd()) {
                if (intersAdByAction != null) {
                    // A new load starts right after the ad is shown, so a later qualifying call
                    // can show one again.
                    intersAdByAction.showAd();
                    intersAdByAction.loadAd();
                }
                Globals.incrementActionAdCount();
            }
        }
    }

    protected void refreshCategoryList() {
        // Does nothing in the back-button setup, or before initHelpers has created the list
        // controller.
        if (useFirstLoader) if (categoryListController != null) categoryListController.refreshList();
    }
}
