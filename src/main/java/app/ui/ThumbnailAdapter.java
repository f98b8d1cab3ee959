/*
 * Fills one grid page of thumbnails. pageIds holds the ids on this page and imageIds the full
 * list. Each cell gets a random dark background, a spinner, a Glide thumbnail load and, outside
 * the favorites category, a favorite marker. Its button opens CategoryActivity at the cell's index
 * in the full list. getView stores its position in a field that randomBackgroundColor reads, so
 * that assignment must come first.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Random;

import net.norvadex.beautifulwallpapers.CategoryActivity;
import net.norvadex.beautifulwallpapers.WallpaperRepository;
import net.norvadex.beautifulwallpapers.R;

public class ThumbnailAdapter extends BaseAdapter {

    private Activity activity;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Integer> imageIds, pageIds;
    /**
     * The position last passed to getView. randomBackgroundColor reads it to alternate brightness
     * between cells.
     */
    private int position;
    private final WallpaperRepository helper = new WallpaperRepository();
    private boolean favoriteCategory;

    public ThumbnailAdapter(Activity activity, Context context,
                            ArrayList<Integer> imageList, ArrayList<Integer> pageList, boolean favoriteCategory) {
        this.activity = activity;
        this.context = context;
        this.imageIds = imageList;
        this.pageIds = pageList;
        this.inflater = LayoutInflater.from(context);
        this.favoriteCategory = favoriteCategory;
    }

    /**
     * Even positions scale each channel by 0.1 and odd ones by 0.2. rand.nextInt(255) gives 0 to
     * 254, so channels stay within 0 to 25 or 0 to 50. For example, 0.2 × 200 = 40.
     */
    private int randomBackgroundColor() {
        float brightness;
        if (position % 2 == 0) {
            brightness = 0.1f;
        } else {
            brightness = 0.2f;
        }
        final Random rand = new Random();
        final int r = (int) (brightness * rand.nextInt(255));
        final int g = (int) (brightness * rand.nextInt(255));
        final int b = (int) (brightness * rand.nextInt(255));
        return Color.rgb(r, g, b);
    }

    @Override
    public int getCount() {
        return pageIds.size();
    }

    @Override
    public Object getItem(int position) {
        return pageIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports item id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Must be set before randomBackgroundColor runs, since it reads this field rather than a
        // parameter.
        this.position = position;
        // A cell is inflated once and filled again for each position it shows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.thumbnail, null);
        }

        // The color is random on every bind, so a cell changes shade each time it is redrawn.
        convertView.setBackgroundColor(randomBackgroundColor());

        // Image id shown in this cell
        final int id = pageIds.get(this.position);

        // Set image id index
        final int imageIndex = imageIds.indexOf(id);

        // imageIndex, just above, is the first match of this id in the full list, or -1 if the id
        // is absent. It becomes the start index handed to CategoryActivity.
        final ProgressBar pb = convertView.findViewById(R.id.progress_bar);
        pb.setIndeterminate(true);
        // Multiplies the spinner by white at alpha 89, about 35% opacity.
        pb.getIndeterminateDrawable().setColorFilter(
                Color.argb(89, 255, 255, 255),
                android.graphics.PorterDuff.Mode.MULTIPLY);
        pb.setVisibility(View.VISIBLE);

        final ImageView iv = convertView.findViewById(R.id.image);

        String url;
        // The URL comes from pageIds and the page-local position with true. The full-size pager
        // instead passes the full list and false.
        url = helper.buildImageUrl(context,
                pageIds,
                position, true);
        try {
            // Only a successful load hides the spinner; on failure it stays visible. The spinner
            // is made visible again on every bind, so a reused cell restarts in the loading state.
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(WallpaperRepository.useDiskCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            pb.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(iv);
        } catch (Error e) {
        }

        // Favorites
        if(!favoriteCategory)
        {
            // The favorite marker is only touched outside the favorites category; inside it the
            // icon keeps the layout's visibility.
            boolean isFavorite = helper.isFavorite(context, id);
            ImageView favoriteIcon = convertView.findViewById(R.id.favorite_icon);
            favoriteIcon.setVisibility(isFavorite ? View.VISIBLE :
                    View.GONE);
        }

        // The click listener is replaced on every bind, so a reused cell opens the image it
        // currently shows.
        ImageButton button = convertView.findViewById(R.id.button);

        // Button clicked
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CategoryActivity.class);
                // The index is paired with the full imageIds list, so the next screen can page
                // across all images, not just this grid.
                intent.putExtra("imageIndex", imageIndex);
                intent.putIntegerArrayListExtra("imageList", imageIds);
                try
                {
                    activity.startActivity(intent);
                } catch (Error e) {}
                // The slide transition is applied after startActivity, including when
                // startActivity threw an Error that was caught.
                activity.overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left);
            }
        });
        return convertView;
    }

}
