/*
 * Backs a looping pager of full-size images, one page per id in imageIds. instantiateItem inflates
 * a page, adds it to the container and starts a Glide load whose listener hides the spinner and
 * marks success in the ImageView's R.id.image tag. It returns the page view itself, which
 * isViewFromObject and destroyItem depend on. currentPage, set by setPrimaryItem, is what
 * currentImage, isImageReady and captureBitmap read the image through.
 */
package app.ui;

import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.uphyca.android.loopviewpager.FragmentStatePagerAdapter;

import java.util.ArrayList;

import net.norvadex.beautifulwallpapers.WallpaperRepository;
import net.norvadex.beautifulwallpapers.R;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private ArrayList<Integer> imageIds;
    private LayoutInflater inflater;
    /**
     * Written both by instantiateItem (the page just built, possibly an off-screen neighbour) and
     * by setPrimaryItem (the page shown). Readers see whichever ran last.
     */
    private LinearLayout currentPage;
    private final WallpaperRepository helper = new WallpaperRepository();

    public ImagePagerAdapter(FragmentManager fragmentManager, Context ctx, ArrayList<Integer> imageList)
    {
        super(fragmentManager);
        this.context = ctx;
        this.imageIds = imageList;
        this.inflater= LayoutInflater.from(ctx);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Removes the same view that instantiateItem added and returned for this page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated without a parent; the page is attached to the container by hand just below.
        currentPage = (LinearLayout) inflater.inflate(R.layout.pager_main,
                null);
        container.addView(currentPage);
        ImageView image = currentPage.findViewById(R.id.image);
        // The page's plain tag holds its ImageView, so currentImage can reach the image from
        // currentPage alone.
        currentPage.setTag(image);

        // Set progress bar
        final ProgressBar progressBar = currentPage.findViewById(R.id.progress_bar);
        progressBar.setIndeterminate(true);
        // MULTIPLY tints the spinner's drawable with this opaque color.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.argb(255, 255, 101, 0),
                PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.VISIBLE);

        // Reset image load; each page keeps its own state in its ImageView's R.id.image tag.
        image.setTag(R.id.image, false);

        // The URL comes from the full id list and the page position. The final false differs from
        // the thumbnail grid, which passes true.
        String url = helper.buildImageUrl(context, imageIds, position,
                false);
        // Load image
        try {
            // Disk caching follows the static WallpaperRepository.useDiskCache flag. Both listener
            // methods return false, so Glide still sets the result into the view itself. On
            // failure the tag stays false and the spinner stays visible.
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(WallpaperRepository.useDiskCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                    .centerCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {

                            image.setTag(R.id.image, false);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            image.setTag(R.id.image, true);
                            return false;
                        }
                    })
                    .into(image);
        } catch (Error e) {}

        return currentPage;
    }

    @Override
    public boolean isViewFromObject(View v, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison matches a view to
        // its page.
        return v == object;
    }

    @Override
    public Parcelable saveState() {
        // Writing null under "states" leaves the returned bundle without any per-page fragment
        // states.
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
        // object is the LinearLayout that instantiateItem returned for this position.
        currentPage = (LinearLayout) object;
    }

    /**
     * Builds the drawing cache of the current page's image and returns its bitmap. Returns null if
     * building the cache throws an Error such as OutOfMemoryError.
     */
    public Bitmap captureBitmap() {
        if(currentImage() == null)
            return null;
        try {
            currentImage().buildDrawingCache();
            return currentImage().getDrawingCache();
        } catch (Error e)
        {
            return null;
        }
    }

    /**
     * Before any page exists, this returns a new empty ImageView instead of null. Callers get a
     * view with no drawable and no ready tag.
     */
    public ImageView currentImage() {
        ImageView view;
        if(currentPage == null)
            view = new ImageView(context);
        else
            view = (ImageView) currentPage.getTag();
        return view;
    }

    /**
     * position indexes imageIds directly; a position out of range throws
     * IndexOutOfBoundsException.
     */
    public int imageIdAt(int position)
    {
        return imageIds.get(position);
    }

    /**
     * True only after the current page's load reported success.
     */
    public boolean isImageReady() {
        // A tag that was never set reads as null, which Boolean.TRUE.equals treats as not ready.
        return currentImage() != null && Boolean.TRUE.equals(currentImage().getTag(R.id.image));
    }

}
