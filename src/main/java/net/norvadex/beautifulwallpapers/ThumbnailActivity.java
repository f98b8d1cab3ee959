/*
 * Shows the wallpaper thumbnails of one category, chosen by the isMainCategory and categoryId
 * extras. onCreate builds the pager controller, back button, banner, interstitial and tutorial
 * only when the network check passes; otherwise none of them are created. The controllers live in
 * static fields, so onDestroy releases and nulls each one, while onPause and onRestart pause and
 * resume the banner. Returning to this screen may show an interstitial, gated by counters kept in
 * Globals.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.norvadex.device.ScreenManager;

import java.util.ArrayList;

public class ThumbnailActivity extends Activity {

    protected ArrayList<Integer> categoryIds = new ArrayList<>();
    protected WallpaperRepository categories = new WallpaperRepository();
    protected Globals globals = new Globals();

    /**
     * These are held by the class rather than by each screen; onCreate sets them and onDestroy
     * clears them.
     */
    private static ThumbnailPagerController wallpaperController;
    private static ThumbnailBackButton backButton;
    protected static AdPagePresenter pagePresenter;
    private static Ad ad;
    private static IntersAd intersAd;

    private Intent intent;
    private ThumbnailTutorial tutorial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thumbnail);

        ScreenManager.hideStatusBar(this);

        if (Globals.checkNetworkAvailable(this, this)) {

            // The Application object replaces the Globals created at field setup.
            globals = (Globals) getApplication();
            intent = getIntent();
            boolean isMainCategory = intent.getBooleanExtra("isMainCategory", false);
            // Missing extras fall back to a non-main category with id 1.
            int categoryId = intent.getIntExtra("categoryId", 1);

            wallpaperController = new ThumbnailPagerController(this, this);
            wallpaperController.loadThumbnails(isMainCategory, categoryId);

            backButton = new ThumbnailBackButton(this);
            backButton.init();

            ad = new Ad(this, this);
            ad.loadBanner();

            intersAd = new IntersAd(this, this);
            intersAd.loadAd();

            tutorial = new ThumbnailTutorial(this, this);
            tutorial.initialize();
            // The tutorial opens only while it has not been recorded as shown.
            if (!tutorial.isTutorialShown()) {
                tutorial.show();
            }

            try {
                FirebaseAnalytics.getInstance(this).logEvent("screen_thumbnail", null);
            } catch (Error e) {
                Log.e("Error", ""+e);
            }
        }
    }

    @Override
    public void onDestroy() {

        // Runs on every destroy, even one where onCreate skipped setup.
        Globals.incrementBackPressCount();

        if (ad != null) {
            ad.destroyBanner();
            ad = null;
        }
        intersAd = null;

        if (wallpaperController != null) {
            wallpaperController.release();
            wallpaperController = null;
        }

        if (pagePresenter != null) {
            pagePresenter.release();
            pagePresenter = null;
        }

        if (backButton != null) {
            backButton.release();
            backButton = null;
        }

        // categoryIds is created at field setup, so it is never null here even when onCreate
        // skipped setup.
        categoryIds.clear();
        categoryIds = null;
        intent = null;
        categories = null;
        globals = null;
        if (tutorial != null) {
            tutorial.release();
            tutorial = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {

        if (ad != null) {
            ad.pauseBanner();
        }

        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (ad != null) {
            ad.resumeBanner();
        }
        // onRestart runs when the screen returns from a stopped state. When Globals allows it, the
        // interstitial is shown and the next one is loaded at once, and the count advances even if
        // intersAd is null.
        if (Globals.shouldShowBackAd()) {
            if (intersAd != null) {
                intersAd.showAd();
                intersAd.loadAd();
            }
            Globals.incrementBackAdCount();
        }
    }
}
