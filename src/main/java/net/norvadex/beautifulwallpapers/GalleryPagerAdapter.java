/*
 * Serves gallery pages by inflating a layout per position and loading that position's image URL
 * with Glide. A progress bar stays visible until the load succeeds. Each page records whether its
 * image loaded in a tag on its image view, and the layout's own tag points to that image view. The
 * pager's setPrimaryItem sets which layout counts as current, and the current-image queries read
 * it to get the shown image view, bitmap or load state.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.uphyca.android.loopviewpager.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages are plain views rather than fragments, which is why instantiateItem, destroyItem and
 * isViewFromObject are overridden to add and remove layouts directly.
 */
public class GalleryPagerAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    /**
     * Holds the most recently instantiated page until setPrimaryItem replaces it with the page
     * actually shown, so current-image queries may briefly point at a neighbour page.
     */
    private LinearLayout mLayout;
    private LayoutInflater mInflater;
    private ArrayList<Integer> mList;
    private WallpaperData wallpaperData = new WallpaperData();

    public GalleryPagerAdapter(FragmentManager fragmentManager, Context context, ArrayList<Integer> list) {
        super(fragmentManager);

        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        mLayout = (LinearLayout) mInflater.inflate(R.layout.pager_main, null);
        container.addView(mLayout);

        // setup imageview
        final ImageView thumbnailImageView = (ImageView) mLayout.findViewById(R.id.image);
        // Storing the image view as the layout's tag lets getCurrentImageView reach it from the
        // current layout without another view lookup.
        mLayout.setTag(thumbnailImageView);

        // setup progressbar
        final ProgressBar progressBar = (ProgressBar) mLayout.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        // apply image; each page keeps its load state in its image view's R.id.image tag
        thumbnailImageView.setTag(R.id.image, false);
        // The URL comes from the image id at this position in mList; the false flag selects one of
        // WallpaperData's URL variants.
        String url = wallpaperData.getUrl(mList, position, false);

        try {
            // Both listener callbacks return false, so Glide still applies its own handling: on
            // success the drawable is set into the image view.
            Glide.with(mContext)
                    .load(url)
                    .centerCrop()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // On failure the progress bar is left visible and the load flag stays
                            // false, so isLoadedImageView keeps reporting the page as not loaded.
                            thumbnailImageView.setTag(R.id.image, false);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            thumbnailImageView.setTag(R.id.image, true);
                            return false;
                        }
                    })
                    .into(thumbnailImageView);
        } catch (Error e) {}

        // The layout itself is the page key, which isViewFromObject relies on when it compares by
        // identity.
        return mLayout;
    }

    public int getImageId(int position) {
        return mList.get(position);
    }

    /**
     * Returns null if the current layout has no tag, and throws if no page has been instantiated
     * yet because mLayout is still null.
     */
    public ImageView getCurrentImageView() {
        return (ImageView)mLayout.getTag();
    }

    /**
     * The bitmap comes from the view's drawing cache, so it reflects what is drawn at the view's
     * size; it stays null if the Error is caught.
     */
    public Bitmap getCurrentBitmap() {
        Bitmap bitmap = null;
        if (getCurrentImageView() != null) {
            try {
                getCurrentImageView().buildDrawingCache();
                bitmap = getCurrentImageView().getDrawingCache();
            } catch (Error e) {}
        }
        return bitmap;
    }

    public boolean isLoadedImageView() {
        // True only after the current page's load succeeded.
        return (getCurrentImageView() != null && Boolean.TRUE.equals(getCurrentImageView().getTag(R.id.image)));
    }

    /**
     * The pager calls this with the page now shown, which makes it the target of all current-image
     * queries.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mLayout = (LinearLayout)object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
