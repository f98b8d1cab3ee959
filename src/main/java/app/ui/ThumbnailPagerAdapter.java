/*
 * Splits imageIds into pages of nine and shows each page as a GridView. Each grid is backed by a
 * ThumbnailAdapter that gets that page's ids plus the full list. instantiateItem builds a grid,
 * adds it to the container and returns the grid itself as the page key. setPrimaryItem keeps
 * gridView on the shown page.
 */
package app.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.uphyca.android.loopviewpager.FragmentStatePagerAdapter;

import java.util.ArrayList;

import net.norvadex.beautifulwallpapers.R;

public class ThumbnailPagerAdapter extends FragmentStatePagerAdapter {

    private Activity activity;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Integer> imageIds;
    /**
     * Written by both instantiateItem and setPrimaryItem, so it holds whichever grid was touched
     * last.
     */
    private GridView gridView;
    private boolean favoriteCategory;

    public ThumbnailPagerAdapter(FragmentManager fragmentManager, Activity activity, Context ctx, ArrayList<Integer> imageList,
                                 boolean favoriteCategory)
    {
        super(fragmentManager);
        this.activity = activity;
        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.imageIds = imageList;
        this.favoriteCategory = favoriteCategory;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Ceiling division by nine. For example, 20 ids give 20 % 9 = 2 > 0, so 2 + 1 = 3 pages;
        // 18 ids give 2 pages; 0 ids give 0.
        int split = 9;
        return imageIds.size() % split > 0 ?
                imageIds.size() / split + 1 :
                imageIds.size() / split;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        int itemQuantity = 9;

        ArrayList<Integer> tempIds = new ArrayList<>();

        // Page p covers indices 9p to 9p+8, and the size check truncates the last page. For
        // example, page 2 of 20 ids takes only indices 18 and 19.
        for(int i=position*itemQuantity; i<(position+1)*itemQuantity; i++)
            if(i < imageIds.size()) {
                tempIds.add(imageIds.get(i));
            }

        gridView = (GridView) inflater.inflate(R.layout.pager_thumbnail,
                null);

        // The full imageIds list is passed along so a tapped thumbnail can be indexed within the
        // whole list, not just this page.
        gridView.setAdapter(new ThumbnailAdapter(activity, context,
                imageIds, tempIds, favoriteCategory));

        container.addView(gridView);

        return gridView;
    }

    @Override
    public boolean isViewFromObject(View v, Object object) {
        // instantiateItem returns the GridView itself, so identity identifies the page.
        return v == object;
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // super.saveState() may give null, in which case a new bundle is used. Either way "states" is
        // set to null.
        bundle.putParcelableArray("states", null);
        return bundle;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // object is the GridView that instantiateItem returned for this position.
        gridView = (GridView) object;
    }

}
