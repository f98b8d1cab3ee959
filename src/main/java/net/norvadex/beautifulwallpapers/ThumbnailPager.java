/*
 * Builds the thumbnail pager for one category. It first gets a list of wallpaper ids, either by
 * fetching a comma-separated id list from a URL in the background or by taking a locally held
 * favorite, latest or all list. It then puts that list in a ThumbnailPagerAdapter on the
 * activity's pager view. categoryList, wallpaperData, globals and pageNavigation are inherited
 * state shared with the parent class. update has an effect only after start has set the pager, and
 * after clear start returns without doing anything.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Collections;

import net.norvadex.connection.AsyncGet;
import net.norvadex.connection.AsyncGetCallback;
import net.norvadex.util.Utils;

/**
 * ThumbnailPager Class.
 *
 */
class ThumbnailPager extends ThumbnailActivity {
    private Activity  mActivity;
    private Context  mContext;
    private ViewPager mViewPager;
    private ThumbnailPagerAdapter mPagerAdapter;
    
    private String[] asyncGetParams;

    
    public ThumbnailPager(Activity activity, Context context) {
        mActivity = activity;
        mContext = context;
    }
    
    public void init(boolean isMain, int categoryId) {
        // When a connection is needed, the list is filled in the background and start runs from
        // the callback. Otherwise start runs synchronously inside this call.
        if (wallpaperData.needConnectionForCategoryApi(isMain, categoryId)) {
            final ProgressBar progressBar = (ProgressBar) mActivity.findViewById(R.id.progress_bar);
            
            String url = wallpaperData.getCategoryApiUrl(isMain, categoryId);
            AsyncGet asyncGetManager = new AsyncGet(new AsyncGetCallback() {
                @Override public void onPreExecute() {
                    progressBar.setVisibility(View.VISIBLE);
                }
                @Override public void onPostExecute(String result) {
                    // A null result leaves the progress bar visible and starts no pager.
                    if (result != null) {
                        progressBar.setVisibility(View.GONE);
                        
                        int resultHtmlIndex = result.indexOf("<html>");
                        // Empty responses and responses containing an "<html>" tag are ignored, so
                        // no pager is built.
                        if (!result.equals("") && resultHtmlIndex == -1) {
                            // The response is split on a comma followed by a space. For "12, 7, x,
                            // 40", x is skipped by the NumberFormatException catch, and 40 is
                            // dropped if it exceeds WallpaperData.wallpaperNum.
                            asyncGetParams = result.split(", ", 0);
                            for (String resultParam: asyncGetParams) {
                                if (resultParam == null || resultParam.equals("")) continue;
                                
                                int wallpaperId;
                                try {
                                    wallpaperId = Integer.valueOf(resultParam.trim()).intValue();
                                } catch (NumberFormatException e) {
                                    continue;
                                }
                                if (wallpaperId > WallpaperData.wallpaperNum) continue;
                                
                                // Each id is appended to the inherited categoryList, in the order
                                // the response gave.
                                categoryList.add(wallpaperId);
                            }
                            
                            if (Utils.isEmptyList(categoryList) == false) {
                                // if Popular category
                                if (wallpaperData.isPopularCategory(isMain, categoryId)) {
                                    // The popular category gets a random order on each load.
                                    Collections.shuffle(categoryList);
                                } else {
                                    // The other categories are sorted and then reversed, giving
                                    // descending ids: [3, 10, 7] becomes [10, 7, 3].
                                    Collections.sort(categoryList);
                                    Collections.reverse(categoryList);
                                }
                                
                                start(categoryList, false);
                            }
                        }
                    }
                }
                @Override public void onProgressUpdate(int progress) {}
                @Override public void onCancelled() {}
            });
            try {
                asyncGetManager.execute(url);
            } catch (Error e) {
                Log.e("ThumbnailPager", "Error: " + e);
                globals.eventTracking("Connection error", "ThumbnailActivity", String.valueOf(e));
            }
        } else {
            // If none of the three categories match, categoryList keeps whatever it already held.
            if (wallpaperData.isFavoriteCategory(isMain, categoryId)) {
                categoryList = wallpaperData.getFavoriteList();
            } else if (wallpaperData.isLatestCategory(isMain, categoryId)) {
                categoryList = wallpaperData.getLatestList();
            } else if (wallpaperData.isAllCategory(isMain, categoryId)) {
                categoryList = wallpaperData.getAllList();
            }
            
            if (Utils.isEmptyList(categoryList) == false) {
                start(categoryList, wallpaperData.isFavoriteCategory(isMain, categoryId));
            }
        }
    }
    
    private void start(ArrayList<Integer> list, boolean isFavoriteCategory) {
        // start returns early after clear, because clear sets mActivity to null.
        if (Utils.isEmptyList(list) || mActivity == null) {
            return;
        }
        
        mViewPager = (ViewPager) mActivity.findViewById(R.id.pager);
        mPagerAdapter = new ThumbnailPagerAdapter(mActivity, mContext, list, isFavoriteCategory);
        mViewPager.setAdapter(mPagerAdapter);
        
        // Set OnPageScrollListener
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageSelected(int position) {}
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            
            @Override public void onPageScrollStateChanged(int status) {
                switch (status) {
                case ViewPager.SCROLL_STATE_IDLE:
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    break;
                // Navigation and tracking update only when the pager begins settling. The idle and
                // dragging states do nothing.
                case ViewPager.SCROLL_STATE_SETTLING:
                    pageNavigation.show(getPageId(), getPageNum());
                    tracking();
                    break;
                }
            }
        });
        
        // Set pageNavigation
        pageNavigation = new PageNavigation(mActivity, mContext);
        pageNavigation.init();
        // Navigation is shown once at setup so it is visible before any scroll happens.
        pageNavigation.show(getPageId(), getPageNum());
    }
    
    private void tracking() {
        // Position 9 becomes page 10 and is tracked, while position 10 becomes page 11 and is not.
        // Only every tenth page is reported.
        int pageId = this.getPageId() + 1;    // 0 to 1 origin
        if (pageId % 10 == 0) {
            globals.eventTracking("Pager", "Thumbnail", String.valueOf(pageId));
        }
    }
    
    public void update(boolean isFavoriteCategory) {
        if (mViewPager != null) {
            // update rebuilds the adapter over the current categoryList with a new favorite flag.
            // It is skipped if start never set the pager.
            mPagerAdapter = new ThumbnailPagerAdapter(mActivity, mContext, categoryList, isFavoriteCategory);
            mViewPager.setAdapter(mPagerAdapter);
        }
    }

    public void clear() {
        // clear detaches the adapter before dropping the activity and context references.
        if (mViewPager != null) mViewPager.setAdapter(null);
        mPagerAdapter = null;
        asyncGetParams = null;
        mContext = null;
        mActivity = null;
    }
    
    protected ViewPager getViewPager() { return mViewPager; }
    protected ThumbnailPagerAdapter getPagerAdapter() { return mPagerAdapter; }
    /**
     * Both getters dereference the pager and adapter, so they require start to have run first.
     */
    protected int getPageId() { return this.getViewPager().getCurrentItem(); }
    protected int getPageNum() { return this.getPagerAdapter().getCount(); }
}
