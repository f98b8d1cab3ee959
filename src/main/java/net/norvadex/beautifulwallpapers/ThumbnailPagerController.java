/*
 * Builds the thumbnail pager for one category and keeps its page-number display current.
 * loadThumbnails picks the source. Popular and sub categories download an id list with
 * ThumbnailLoadTask and parse it in onPostExecute, while favorite, saved, latest and all
 * categories take ids from the inherited categories object right away. Both paths fill the
 * inherited categoryIds and pass it to populatePager, which creates the adapter and an
 * AdPagePresenter and shows the page number again after each swipe settles. release detaches the
 * adapter and drops the references.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import app.ui.ThumbnailPagerAdapter;
import com.uphyca.android.loopviewpager.LoopViewPager;
import network.ThumbnailLoadListener;
import network.ThumbnailLoadTask;
import util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

class ThumbnailPagerController extends ThumbnailActivity {

    private LoopViewPager pager;
    private ThumbnailPagerAdapter adapter;
    /**
     * Tokens of the last downloaded list, kept until release.
     */
    private String[] loadedIds;

    private Activity activity;
    private Context context;

    public ThumbnailPagerController(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    private void populatePager(ArrayList<Integer> categoryIds, boolean favoriteCategory) {
        // For an empty list no pager is built, so pager and adapter keep their earlier values, or
        // stay null.
        if (AppUtils.isEmpty(categoryIds)) return;
        if (activity == null) return;
        pager = activity.findViewById(R.id.pager);
        adapter = new ThumbnailPagerAdapter(activity.getFragmentManager(), activity, context, categoryIds, favoriteCategory);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new LoopViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(final int state) {
                try {
                    switch (state) {
                        // Only the settling state updates the page number.
                        case LoopViewPager.SCROLL_STATE_SETTLING:
                            if (getPager() == null) break;
                            if (getAdapter() == null) break;
                            pagePresenter.showPageNumber(getCurrentPageIndex(), getPageCount());
                            break;
                    }
                } catch (NullPointerException e) {
                    Log.e("ThumbnailPager", "Error: " + e);
                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });

        // A new presenter is made on every populate; computeTopOffset runs before the first
        // number, which is shown for the pager's starting item.
        pagePresenter = new AdPagePresenter(activity, context);
        pagePresenter.computeTopOffset();
        pagePresenter.showPageNumber(getCurrentPageIndex(), getPageCount());
    }

    public void release() {
        if (pager != null) pager.setAdapter(null);
        adapter = null;
        loadedIds = null;
        context = null;
        activity = null;
    }

    /**
     * Returns 0 until a pager has been set.
     */
    protected int getCurrentPageIndex() {
        return (getPager() == null) ? 0 : getPager().getCurrentItem();
    }

    /**
     * 0 when there is no adapter.
     */
    protected int getPageCount() {
        return (getAdapter() == null) ? 0 : getAdapter().getCount();
    }

    protected ThumbnailPagerAdapter getAdapter() {
        return adapter;
    }

    protected LoopViewPager getPager() {
        return pager;
    }

    public void loadThumbnails(boolean isMainCategory, int categoryId) {
        // Only these categories are fetched over the network; all others are read from local lists
        // in the else branch.
        if (categories.isPopularOrSubCategory(isMainCategory, categoryId)) {
            final ProgressBar progressBar = activity.findViewById(R.id.progress_bar);
            progressBar.setIndeterminate(true);
            progressBar.getIndeterminateDrawable().setColorFilter(0xFFFF6500, PorterDuff.Mode.MULTIPLY);
            String url = categories.getListUrl(isMainCategory, categoryId);
            AsyncTask<String, Integer, String> task = new ThumbnailLoadTask(new ThumbnailLoadListener() {

                @Override
                public void onPreExecute() {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onProgressUpdate(int progress) {
                }

                @Override
                public void onCancelled() {
                }

                @Override
                public void onPostExecute(String result) {
                    // A null result returns at once, before the progress bar is hidden.
                    if (result == null) return;
                    progressBar.setVisibility(View.GONE);
                    int errorStart = result.indexOf("<html>");
                    // An empty response or an HTML page carries no id list.
                    if (!result.equals("") && errorStart == -1) { // load thumbnails
                        // Limit 0 drops trailing empty strings; for example, "12, 7, abc, 30"
                        // gives four tokens.
                        loadedIds = result.split(", ", 0);
                        for (String token : loadedIds) {
                            if (token == null) continue;
                            if (token.equals("")) continue;
                            // Surrounding whitespace is trimmed; a token that is still not a
                            // number is skipped.
                            int parsed;
                            try {
                                parsed = Integer.parseInt(token.trim());
                            } catch (NumberFormatException e) {
                                // In that example, "abc" is skipped here, and 12, 7 and 30 go on
                                // to the range check.
                                continue;
                            }
                            // Ids above WallpaperRepository.maxId are dropped. With maxId 20, 30
                            // is dropped and 12 and 7 are appended. The list is not cleared first,
                            // so ids already in categoryIds stay.
                            if (parsed <= WallpaperRepository.maxId) categoryIds.add(parsed);
                        }
                        if (AppUtils.isEmpty(categoryIds)) return;
                        // Popular lists are shuffled. Others are sorted ascending and then
                        // reversed, so [7, 12] becomes [12, 7].
                        if (categories.isPopularCategory(isMainCategory, categoryId)) {
                            Collections.shuffle(categoryIds);
                        } else {
                            Collections.sort(categoryIds);
                            Collections.reverse(categoryIds);
                        }
                        // Downloaded lists are never passed as favorites.
                        populatePager(categoryIds, false);
                    }
                }
            });
            try {
                // The task runs asynchronously, so onPostExecute fires later. Only Error is caught.
                task.execute(url);
            } catch (Error e) {
                Log.e("ThumbnailPager", "Error: " + e);
            }
        } else {
            if (categories.isFavoriteCategory(isMainCategory, categoryId)) {
                // The LinkedHashSet removes duplicates and keeps first-seen order, so [4, 9, 4, 2]
                // becomes [4, 9, 2].
                categoryIds = new ArrayList<Integer>(new LinkedHashSet<>(categories.getFavoriteIds()));
            } else if (categories.isSavedCategory(isMainCategory, categoryId)) {
                categoryIds = new ArrayList<Integer>(new LinkedHashSet<>(categories.getSavedIds()));
            } else if (categories.isLatestCategory(isMainCategory, categoryId)) {
                // Latest and all lists are used as returned, without removing duplicates.
                categoryIds = categories.getLatestIds();
            } else if (categories.isAll(isMainCategory, categoryId)) {
                categoryIds = categories.getShuffledIds();
            }
            // If no branch matched, categoryIds keeps whatever it held before this call.
            if (AppUtils.isEmpty(categoryIds)) return;
            populatePager(categoryIds, categories.isFavoriteCategory(isMainCategory, categoryId));
        }
    }
}
