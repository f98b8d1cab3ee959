/*
 * Binds the thumbnail cells for one page of images: mPageList holds that page's image ids, and
 * mList holds the full list they come from. getView loads each thumbnail with Glide behind a
 * progress bar, stripes the backgrounds by position and marks favorites outside the favorites
 * list. It also makes each cell's button open CategoryActivity at that image's place in the full
 * list. getView stores the position in thumbnailId for getBackgroundColor to read, so the color
 * always follows the last bound position.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class ThumbnailContentAdapter extends BaseAdapter {
  private static final String[] BG_COLORS = {"#303030", "#404040"};
  private Activity mActivity;
  private Context mContext;
  private ArrayList<Integer> mList = new ArrayList<>();
  private ArrayList<Integer> mPageList = new ArrayList<>();
  private WallpaperData wallpaperData = new WallpaperData();
  private LayoutInflater mInflater;
  private boolean isFavoriteList;
  private int thumbnailId;

  public ThumbnailContentAdapter(Activity activity, Context context, ArrayList<Integer> list, ArrayList<Integer> pageList, boolean isFavoriteList) {
    mActivity = activity;
    mContext = context;
    mList = list;
    mPageList = pageList;
    mInflater = LayoutInflater.from(context);
    this.isFavoriteList = isFavoriteList;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    // Shared state with getBackgroundColor, which has to be called after this assignment.
    thumbnailId = position;
    if (view == null) {
      view = mInflater.inflate(R.layout.thumbnail, null);
    }
    view.setBackgroundColor(getBackgroundColor());
    final int imageId = mPageList.get(thumbnailId);
    // Position of this image in the full list, or -1 if it is absent there; the click handler
    // captures it.
    final int imageIndex = mList.indexOf(imageId);
    final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
    // Reset on every bind, because a recycled view may still carry a hidden bar from an earlier
    // image.
    progressBar.setVisibility(View.VISIBLE);
    ImageView imageView = (ImageView) view.findViewById(R.id.image);
    String thumbnailUrl = wallpaperData.getUrl(mPageList, thumbnailId, true);
    try {
      // Both listener methods return false, so Glide still places the result into imageView
      // itself. The bar is hidden only on success and stays visible after a failed load.
      Glide.with(mContext).load(thumbnailUrl).listener(new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
          return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
          progressBar.setVisibility(View.GONE);
          return false;
        }
      }).into(imageView);
    } catch (Error e) { }
    boolean isShowSmallFavoriteIcon = false;
    // On the favorites list the icon is left untouched; elsewhere it shows only for images that
    // are favorites.
    if (!isFavoriteList) {
      isShowSmallFavoriteIcon = true;
    }
    if (isShowSmallFavoriteIcon) {
      boolean isFavorite = wallpaperData.isFavorite(mContext, imageId);
      ImageView imageFavorite = (ImageView) view.findViewById(R.id.favorite_icon);
      int visibility = View.GONE;
      if (isFavorite) visibility = View.VISIBLE;
      imageFavorite.setVisibility(visibility);
    }
    ImageButton button = (ImageButton) view.findViewById(R.id.button);
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // CategoryActivity receives the full list and this image's index in it, not this page's
        // sublist, and opens with a slide transition.
        Intent intent = new Intent(mActivity, CategoryActivity.class);
        intent.putExtra("imageIndex", imageIndex);
        intent.putIntegerArrayListExtra("imageList", mList);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left);
      }
    });
    return view;
  }

  private int getBackgroundColor() {
    int background;
    // Even positions get the first color and odd positions the second, so position 3 uses
    // BG_COLORS[1] and rows alternate.
    if (thumbnailId % 2 == 0) {
      background = Color.parseColor(BG_COLORS[0]);
    } else {
      background = Color.parseColor(BG_COLORS[1]);
    }
    return background;
  }

  @Override
  public int getCount() {
    return mPageList.size();
  }

  @Override
  public Object getItem(int position) {
    return mPageList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every item reports the same id, 0.
    return 0;
  }
}
