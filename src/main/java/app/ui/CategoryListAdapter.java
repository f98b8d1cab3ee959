/*
 * Supplies the rows of a list of category titles. For each position it asks WallpaperRepository
 * whether the 1-based id is a main category, and that answer picks both the row layout and the
 * icon set. Each row gets an icon looked up by resource name and a bold title from the list. The
 * favorites or saved row gets a half-transparent title when the repository reports nothing stored
 * for it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

import net.norvadex.beautifulwallpapers.WallpaperRepository;
import net.norvadex.beautifulwallpapers.R;

public class CategoryListAdapter extends BaseAdapter {

    private Activity activity;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> categories;
    private final WallpaperRepository helper = new WallpaperRepository();

    public CategoryListAdapter(Context ctx, ArrayList<String> categoryList, Activity activity)
    {
        this.activity = activity;
        this.context = ctx;
        this.categories = categoryList;
        this.inflater = LayoutInflater.from(ctx);
    }

    /**
     * Builds a drawable name from a prefix and a number, then resolves it at runtime. Main rows
     * use the 1-based id as is; sub rows pass it through helper.adjustIndex first. For example,
     * main id 3 looks up "icon_category_main3". The name must match an existing drawable, since
     * getIdentifier yields 0 otherwise.
     */
    private Drawable loadIcon(int index, boolean isMain)
    {
        index = isMain ? index : helper.adjustIndex(index);
        int resId;

        String drawableName = isMain ? "icon_category_main" :
                "icon_category_sub";

        // Look up the drawable resource by name
        resId = context.getResources()
                .getIdentifier(drawableName + index,
                        "drawable", context.getPackageName());

        // Load the drawable
        return ResourcesCompat.getDrawable(
                context.getResources(),
                resId
                        , null);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public String getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id stays tied to a row only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Category ids are 1-based, so position 0 maps to id 1. The same id drives the main/sub
        // test, the icon name and the favorites and saved checks.
        int id = position + 1;
        int layoutId;
        boolean isMain = helper.isMainCategory(id);

        layoutId = isMain ? R.layout.category_list_main :
                R.layout.category_list_sub;

        // Inflate the row layout
        convertView = inflater.inflate(layoutId
                , null);
        ImageView icon = convertView.findViewById(R.id.icon);
        icon.setImageDrawable(loadIcon(id, isMain));
        TextView title = convertView.findViewById(R.id.title);
        title.setText(getItem(position));
        // Below, the favorites or saved row is dimmed to white at alpha 128 (about half opacity)
        // when the repository reports it empty. Otherwise the title keeps the layout's color.
        title.setTypeface(null, Typeface.BOLD);

        // Disable favorites
        if(helper.isFavoriteCategory(isMain, id))
        {
            // Check if there are favorites
            if(!helper.hasFavorites())
                title.setTextColor(Color.argb(128, 255, 255, 255));
        }

        // Disable saved
        if(helper.isSavedCategory(isMain, id))
        {
            // Check if there are saved
            if(!helper.hasSaved())
                title.setTextColor(Color.argb(128, 255, 255, 255));
        }

        return convertView;
    }
}
