package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the favorite icon only for pages that are marked favorite.
 */
class FavoriteIconController extends GalleryController {

    private Activity activity;
    private Context context;
    private ImageView favoriteIcon;

    public FavoriteIconController(Activity activity, Context context) {
        super(activity, context);

        this.activity = activity;
        this.context = context;
    }

    private boolean isFavorite() {
        return config.isFavorite(context, getCurrentImageId());
    }

    @Override
    public void release() {
        favoriteIcon = null;
        context = null;
        activity = null;
    }

    @Override
    public void initHelpers() {
        favoriteIcon = activity.findViewById(R.id.icon_favorite);
    }

    public void setControlsVisible(boolean visible) {
        // A page that is not a favorite always hides the icon, even while the controls show.
        if (!isFavorite()) {
            favoriteIcon.setVisibility(View.INVISIBLE);
            return;
        }
        int vis;
        if (visible) {
            vis = View.VISIBLE;
        } else {
            vis = View.INVISIBLE;
        }
        favoriteIcon.setVisibility(vis);
    }

    public void refreshFavorite() {
        // A non-favorite page gets GONE here, which frees the icon's space, while setControlsVisible
        // uses INVISIBLE.
        favoriteIcon.setVisibility(isFavorite()?View.VISIBLE:View.GONE);
    }
}
