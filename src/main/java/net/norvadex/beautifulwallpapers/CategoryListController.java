/*
 * Shows a list of category names, turns a tap into a 1-based category id and opens
 * ThumbnailActivity for it, and drives a category button that flips a shared expanded flag.
 * initHelpers must run first: it finds the views, fills the list and sets analytics, and
 * setControlsVisible and setExpanded use those views without null checks. release detaches the
 * list's adapter and both click listeners and drops the view references; refreshList is the only
 * call that tolerates a controller that is released or not yet initialised.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.norvadex.tween.TweenManager;
import app.ui.CategoryListAdapter;
import util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;

class CategoryListController extends GalleryController {

    /**
     * Static, so every instance reads and writes the same flag; the category button inverts it
     * through setExpanded.
     */
    public static boolean expanded;

    private CategoryListAdapter adapter;
    private FirebaseAnalytics analytics;
    private ListView categoryList;
    private GalleryContainerLayout galleryContainer;
    private ImageButton categoryButton;
    private Activity activity;
    private Context context;

    public CategoryListController(Activity activity, Context context) {
        super(activity, context);

        this.activity = activity;
        this.context = context;
    }

    /**
     * categoryId is 1-based within its own range, so id 1 reads entry 0 of sortNames or
     * categoryTags; an id of 0 or one past the array end would throw. Only Error is caught around
     * the analytics call, and logging is skipped while analytics is still null.
     */
    private void logSelection(boolean isMainCategory, int categoryId) {
        String contentType;
        String itemName;
        if (isMainCategory) {
            contentType = "main_category";
            itemName = WallpaperRepository.sortNames[categoryId - 1];
        } else {
            contentType = "wallpaper_category";
            itemName = WallpaperRepository.categoryTags[categoryId - 1];
        }

        try {
            if (analytics != null) {
                Bundle param = new Bundle();
                param.putString("item_id", itemName);
                param.putString("content_type", contentType);
                analytics.logEvent("select_item", param);
            }
        } catch (Error e) {
            Log.e("Error", ""+e);
        }
    }

    private void setupCategoryList(String[] name) {
        ArrayList<String> nameList = new ArrayList<>(Arrays.asList(name));

        categoryList = activity.findViewById(R.id.category_list);
        categoryList.setFadingEdgeLength(0);

        adapter = new CategoryListAdapter(context, nameList, activity);

        categoryList.setAdapter(adapter);
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List rows are 0-based and category ids 1-based, so the first row gives index 1.
                int index = position + 1;

                // The main-or-sub decision is made on the raw position + 1, before any adjustment
                // of the index.
                boolean isMainCategory = config.isMainCategory(index);

                // Get the index in a range for each
                if (!isMainCategory) {
                    index = config.adjustIndex(index);
                }

                // A favorite or saved category with nothing in it is neither logged nor opened, so
                // the tap does nothing.
                if (config.isFavoriteCategory(isMainCategory, index) && !config.hasFavorites()) {
                    return;
                }
                if (config.isSavedCategory(isMainCategory, index) && !config.hasSaved()) {
                    return;
                }

                logSelection(isMainCategory, index);

                // These extra keys are the ones ThumbnailActivity reads, and it falls back to
                // false and 1 when a key is absent.
                Intent intent = new Intent(activity, ThumbnailActivity.class);
                intent.putExtra("isMainCategory", isMainCategory);
                intent.putExtra("categoryId", index);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left);
            }
        });
    }

    @Override
    public void release() {
        if (categoryList != null) {
            categoryList.setAdapter(null);
            categoryList.setOnItemClickListener(null);
        }
        adapter = null;
        galleryContainer = null;
        if (categoryButton != null) {
            categoryButton.setOnClickListener(null);
        }
        categoryButton = null;
        context = null;
        activity = null;
    }

    @Override
    public void initHelpers() {

        // Fetched first because setExpanded calls resetScroll on it.
        galleryContainer = activity.findViewById(R.id.gallery_container);

        // Setup category list with category name
        {
            String[] categoryListMain = context.getResources().getStringArray(R.array.category_list_main);
            String[] categoryListSub = context.getResources().getStringArray(R.array.category_list_sub);
            // The rows are the main array combined with the sub array, and the tap handler treats
            // row positions as indexes into that combined list.
            setupCategoryList(AppUtils.concat(categoryListMain, categoryListSub));
        }

        categoryButton = activity.findViewById(R.id.button_category);
        categoryButton.setVisibility(View.VISIBLE);
        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inverts the shared flag and, through setExpanded, resets the
                // container's scroll.
                setExpanded(!expanded);
            }
        });
        TweenManager.startFadeAnimation(categoryButton, 200, 1, true);
        TweenManager.startBoundAnimation(categoryButton, 200, 201, 1.5f);

        // Until this runs, logSelection skips logging because of its null check.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public void setControlsVisible(boolean visible) {
        int vis;
        if (visible) {
            vis = View.VISIBLE;
        } else {
            // INVISIBLE hides the button but keeps its layout space.
            vis = View.INVISIBLE;
        }
        categoryButton.setVisibility(vis);
    }

    public void setExpanded(boolean expand) {
        galleryContainer.resetScroll();
        CategoryListController.expanded = expand;
    }

    public void refreshList() {
        // The guard allows calls before initHelpers or after release; invalidateViews redraws the
        // visible rows so they show the adapter's current state.
        if (categoryList == null) return;
        categoryList.invalidateViews();
    }
}
