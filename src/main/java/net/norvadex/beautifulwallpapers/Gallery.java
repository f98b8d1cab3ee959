/*
 * Base screen whose static fields are shared by every gallery activity: two pairs of
 * LoopPagerController and GalleryController, the current banner and two interstitials. loadImages
 * fills the first pair when called with true (main screen) or the second pair with false (category
 * screen), and each call builds a new banner and new interstitials. On destroy, a second-pair
 * screen releases its pair and restores the flag and the first banner, so the main screen resumes
 * with its own state. onRestart resumes the banner, may show a back interstitial and refreshes the
 * first pair's category list.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public class Gallery extends Activity {
    protected static LoopPagerController firstImageLoader = null;
    protected static LoopPagerController secondImageLoader = null;

    protected static GalleryController firstController = null;
    protected static GalleryController secondController = null;

    protected static Ad bannerAd = null;
    private static Ad firstBannerAd = null;
    protected static IntersAd intersAd = null;
    protected static IntersAdByAction intersAdByAction = null;

    /**
     * Records which pair the last loadImages call filled; onDestroy of a second-pair screen resets
     * it to true.
     */
    protected static boolean useFirstLoader = true;

    protected WallpaperRepository config = new WallpaperRepository();

    public Gallery() {
        new Globals();
    }

    public void loadImages(Activity activity, Context context, ArrayList<Integer> images, boolean firstLoader) {
        useFirstLoader = firstLoader;

        if (useFirstLoader) {
            firstImageLoader = new LoopPagerController(activity, context);
            firstImageLoader.setup(images);
        } else {
            secondImageLoader = new LoopPagerController(activity, context);
            secondImageLoader.setup(images);
        }

        if (useFirstLoader) {
            firstController = new GalleryController(activity, context);
            firstController.initHelpers();
        } else {
            secondController = new GalleryController(activity, context);
            secondController.initHelpers();
        }

        bannerAd = new Ad(activity, context);
        bannerAd.loadBanner();
        // Only the first pair's banner is kept, so onDestroy can put it back after a category
        // screen closes.
        if (useFirstLoader) firstBannerAd = bannerAd;

        intersAd = new IntersAd(activity, context);
        intersAd.loadAd();

        intersAdByAction = new IntersAdByAction(activity, context);
        intersAdByAction.loadAd();
    }

    @Override
    public void onDestroy() {
        // Each destroyed gallery screen counts as one back press for Globals.shouldShowBackAd.
        Globals.incrementBackPressCount();

        if (bannerAd != null) {
            bannerAd.destroyBanner();
        }

        if (!useFirstLoader) {
            if (secondImageLoader != null) {
                secondImageLoader.release();
                secondImageLoader = null;
            }

            if (secondController != null) {
                secondController.release();
                secondController = null;
            }

            useFirstLoader = true;
            bannerAd = firstBannerAd;
            GalleryController.controlsVisible = true;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pauseBanner();
        }

        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();

        if (bannerAd != null) {
            bannerAd.resumeBanner();
        }

        if (Globals.shouldShowBackAd()) {
            if(intersAd != null) {
                intersAd.showAd();
                // A new interstitial is loaded right after showing, ready for the next back ad.
                intersAd.loadAd();
            }

            Globals.incrementBackAdCount();
        }

        // Refreshes the category list only for the first pair.
        if (useFirstLoader && firstController != null) {
            firstController.refreshCategoryList();
        }
    }
}
