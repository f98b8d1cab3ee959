package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

class FavoriteIcon extends UserInterface {
    private Activity mActivity;
    private Context mContext;
    private ImageView mIcon;

    public FavoriteIcon(Activity activity, Context context) {
        super(activity, context);

        mActivity = activity;
        mContext = context;
    }

    public void init() {
        mIcon = (ImageView) mActivity.findViewById(R.id.icon_favorite);
    }

    /**
     * An image that is not a favorite keeps its icon hidden whatever isDisplay says.
     */
    public void show(boolean isDisplay) {
        if (isFavorite()) {
            mIcon.setVisibility((isDisplay) ? View.VISIBLE : View.INVISIBLE);
        } else {
            mIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void changeIconVisibility() {
        // GONE frees the icon's layout space, while show uses INVISIBLE and keeps it.
        mIcon.setVisibility((isFavorite()) ? View.VISIBLE : View.GONE);
    }

    private boolean isFavorite() {
        // Looked up on every call, so the icon follows changes to the favorites.
        return wallpaperData.isFavorite(mContext, getImageId());
    }

    public void clear() {
        mIcon = null;
        mContext = null;
        mActivity = null;
    }
}
