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

import com.uphyca.android.loopviewpager.a_2;

import java.util.ArrayList;

import net.norvadex.beautifulwallpapers.WallpaperRepository;
import net.norvadex.beautifulwallpapers.R;

import y1.h_2;

/**
 * Pager adapter with one full image per page. Every page inflates a fresh layout and loads its
 * image by URL.
 */
public class ImagePagerAdapter extends a_2 {

    private Context context;
    private ArrayList<Integer> imageIds;
    private LayoutInflater inflater;
    private LinearLayout currentPage;
    private final WallpaperRepository helper = new WallpaperRepository();

    public ImagePagerAdapter(FragmentManager f, Context ctx, ArrayList<Integer> imageList)
    {
        super(f);
        this.context = ctx;
        this.imageIds = imageList;
        this.inflater= LayoutInflater.from(ctx);
    }

    @Override
    public void a(final ViewGroup container, final int position, final Object object) {
        // Removes the same view that f added and returned for this page.
        container.removeView((View) object);
    }

    @Override
    public int c() {
        return imageIds.size();
    }

    @Override
    public Object f(final ViewGroup container, final int position) {
        currentPage = (LinearLayout) inflater.inflate(R.layout.pager_main,
                null);
        container.addView(currentPage);
        ImageView image = (ImageView) currentPage.findViewById(R.id.image);
        // The page keeps its ImageView in its tag, so currentImage can reach it later.
        currentPage.setTag(image);

        // Set progress bar
        final ProgressBar progressBar = (ProgressBar) currentPage.findViewById(R.id.progress_bar);
        progressBar.setIndeterminate(true);
        // MULTIPLY with opaque orange (255, 101, 0) tints the spinner.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.argb(255, 255, 101, 0),
                PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.VISIBLE);

        // Reset image load; each page keeps its own state in its ImageView's R.id.image tag.
        image.setTag(R.id.image, false);

        String url = helper.buildImageUrl(context, imageIds, position,
                false);
        // Load image
        try {
            // A thrown Error is swallowed, and the page is still returned with its spinner
            // showing.
            com.bumptech.glide.b_2.t(context)
                    .p(url)
                    .f(WallpaperRepository.enabled ? h1.j_2.a : h1.j_2.b)
                    .c()
                    .x0(new x1.e_2<Drawable>() {
                        @Override
                        public boolean a(h1.q_2 e, Object model, h_2 target,
                                         boolean isFirstResource) {

                            // On failure the spinner stays visible and the flag stays false.
                            image.setTag(R.id.image, false);
                            return false;
                        }

                        @Override
                        public boolean b(Drawable resource, Object model, h_2 target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            image.setTag(R.id.image, true);
                            return false;
                        }
                    })
                    .v0(image);
        } catch (Error e) {}

        return currentPage;
    }

    @Override
    public boolean g(View v, Object object) {
        // f returns the page view itself, so an identity comparison matches a view to its page.
        return v == object;
    }

    @Override
    public Parcelable j() {
        Bundle bundle = (Bundle) super.j();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // super.j() may give null, in which case a new bundle is used. Either way "states" is set
        // to null.
        bundle.putParcelableArray("states", null);
        return bundle;
    }

    @Override
    public void k(ViewGroup container, int position, Object object) {
        // Records the given page, which currentImage and captureBitmap then read.
        currentPage = (LinearLayout) object;
    }

    /**
     * Returns the current image's drawing cache, or null if building it throws an Error.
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
     * With no page recorded yet, this returns a new empty ImageView rather than null.
     */
    public ImageView currentImage() {
        ImageView view;
        if(currentPage == null)
            view = new ImageView(context);
        else
            view = (ImageView) currentPage.getTag();
        return view;
    }

    public int imageIdAt(int position)
    {
        return imageIds.get(position);
    }

    /**
     * True only after the current page's load reported success.
     */
    public boolean isImageReady() {
        return currentImage() != null && Boolean.TRUE.equals(currentImage().getTag(R.id.image));
    }

}
