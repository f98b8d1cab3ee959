/*
 * Splits a list of wallpaper ids into pages of nine thumbnails each. Every page is a GridView
 * inflated from a layout. That GridView's adapter receives both the full list and the page's own
 * slice of it.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * ThumbnailPagerAdapter Class.
 *
 */
public class ThumbnailPagerAdapter extends PagerAdapter {
    private Activity mActivity;
    private Context mContext;
    private LayoutInflater mInflater;
    
    private static final int THUMB_PAGE_NUM = 9;
    
    private ArrayList<Integer> mList;
    private boolean isFavoriteList;
    
    private GridView mGridView;

    public ThumbnailPagerAdapter(Activity activity,
                                 Context context,
                                 ArrayList<Integer> list,
                                 boolean favorite) {
        mActivity = activity;
        mContext = context;
        mInflater = (LayoutInflater) LayoutInflater.from(mContext);
        mList     = list;
        isFavoriteList = favorite;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int p = position;
        ArrayList<Integer> pageList = new ArrayList<Integer>();
        
        // Create pagerContent(GridView)
        // Get id number of display thumbnail
        int idMin = p * THUMB_PAGE_NUM;
        // Position 2 covers indices 18 to 26. With 20 ids only indices 18 and 19 exist, so the
        // last page can hold fewer than nine.
        int idMax = (p + 1) * THUMB_PAGE_NUM;
        for (int i = idMin; i < idMax; i++) {
            if (i < mList.size()) {
                pageList.add(mList.get(i));
            }
        }
        mGridView = (GridView) mInflater.inflate(R.layout.pager_thumbnail, null);
        // The full list is passed along with the page slice, together with the favorite flag.
        mGridView.setAdapter(new ThumbnailContentAdapter(mActivity, mContext, mList, pageList, isFavoriteList));
        container.addView(mGridView);
        return mGridView;
    }
    
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // This records the page that the pager currently treats as primary.
        mGridView = (GridView) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Round up(surplus > 0) or down(surplus = 0)
        int surplus = (mList.size() % THUMB_PAGE_NUM);
        // Integer division already rounds down, and the remainder decides whether to add a page.
        // 20 ids give 2 full pages plus a remainder of 2, so 3 pages. 18 ids give 2 pages, and 0
        // ids give 0.
        int pageNum = Math.round(mList.size() / THUMB_PAGE_NUM);
        return (surplus > 0) ? pageNum + 1 : pageNum;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matching is by identity, because each page object is its own GridView.
        return (view == (GridView) object) ? true : false;
    }
}
