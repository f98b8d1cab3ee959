/*
 * Supplies the category menu rows, numbering them 1-based so that row position plus one is the
 * entire category id. Each row uses a main or sub layout, and its icon is found by resource name
 * from the category id. The favourites row's title is dimmed while no favourites exist.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CategoryMenuAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<String> mItems;
    private Context mContext;
    private Activity mActivity;
    private WallpaperData wallpaperData = new WallpaperData();

    public CategoryMenuAdapter(Context context, ArrayList<String> items, Activity activity) {
        super();
        mContext = context;
        mItems = items;
        mInflater = LayoutInflater.from(context);

        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public String getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A fresh row is inflated on every call instead of reusing the recycled view, so a recycled
     * main row is never shown at a sub position, whose layout differs.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // id: entire id
        int entireCategoryId = position + 1;
        boolean isMainCategory = wallpaperData.isMainCategory(entireCategoryId);
        int layoutId = (isMainCategory) ? R.layout.category_list_main : R.layout.category_list_sub;
        view = mInflater.inflate(layoutId, null);

        // icon
        ImageView iconView = (ImageView) view.findViewById(R.id.icon);
        iconView.setImageDrawable(getIconDrawable(entireCategoryId, isMainCategory));

        // title
        TextView titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText(getItem(position));

        // change color
        if (wallpaperData.isFavoriteCategory(isMainCategory, entireCategoryId)
                && !wallpaperData.isExistsFavorite()) {
            // Alpha 0x80 of 0xff makes the white title about half transparent, marking the
            // favourites row as not selectable.
            titleView.setTextColor(Color.argb(0x80, 0xff, 0xff, 0xff));
        }

        return view;
    }

    /**
     * The icon is looked up by name, so every category needs a drawable named prefix plus id, e.g.
     * sub id 4 gives icon_category_sub4; a missing name yields id 0, which getDrawable rejects
     * with an exception.
     */
    private Drawable getIconDrawable(int entireCategoryId, boolean isMainCategory) {
        int categoryId = (isMainCategory) ? entireCategoryId :
                wallpaperData.getSubCategoryIdByEntireId(entireCategoryId);

        String iconPrefix = (isMainCategory) ? "icon_category_main" : "icon_category_sub";
        int drawableId = mContext.getResources().getIdentifier(iconPrefix + categoryId,
                "drawable", mContext.getPackageName());
        Drawable drawable = mContext.getResources().getDrawable(drawableId);

        return drawable;
    }
}
