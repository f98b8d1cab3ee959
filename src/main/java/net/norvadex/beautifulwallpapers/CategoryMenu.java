/*
 * Builds the category list from the main and sub category names and toggles the menu through the
 * gallery container's scroll. A list tap turns the row into a main or sub category id and logs the
 * choice. It then opens the thumbnail screen for that category. The open state lives in a static
 * flag shared by all instances, and init must run before slide, show or updateList.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;

import net.norvadex.tween.TweenManager;
import net.norvadex.util.Utils;

class CategoryMenu extends UserInterface {
    private Activity mActivity;
    private Context mContext;
    private GalleryContainerLayout mGalleryContainer;
    private ImageButton mButton;
    private ListView mList;
    private CategoryMenuAdapter mListAdapter;
    /**
     * Static so every instance and the button handler read one open state; it is flipped only
     * through slide.
     */
    public static boolean isOpen = false;

    public CategoryMenu(Activity activity, Context context) {
        super(activity, context);

        mActivity = activity;
        mContext = context;
    }

    public void init() {
        // setup gallery container
        mGalleryContainer = (GalleryContainerLayout)mActivity.findViewById(R.id.gallery_container);

        // setup category menu
        String[] mainItemList = mContext.getResources().getStringArray(R.array.category_list_main);
        String[] subItemList = mContext.getResources().getStringArray(R.array.category_list_sub);
        // Row positions follow the order of the merged array, and the click handler and adapter
        // assume that position + 1 matches WallpaperData's entire id numbering.
        setList(Utils.getMergedStringArray(mainItemList, subItemList));

        mButton = (ImageButton)mActivity.findViewById(R.id.button_category);
        mButton.setVisibility(View.VISIBLE);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any message toast still on screen is removed before the menu moves, and the new
                // state is the inverse of the current flag.
                Message.remove();
                slide(!isOpen);
            }
        });
        // The fade and bounce both take 200 as their first argument, and the bounce gets an extra
        // 200 before its 1.5 factor.
        TweenManager.startFadeAnimation(mButton, 200, 0, true);
        TweenManager.startBoundAnimation(mButton, 200, 200, 1.5f);
    }

    private void setList(String[] items) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < items.length; i++) {
            list.add(items[i]);
        }
        mList = (ListView) mActivity.findViewById(R.id.category_list);
        mList.setFadingEdgeLength(0);
        mListAdapter = new CategoryMenuAdapter(mContext, list, mActivity);
        mList.setAdapter(mListAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position + 1: entire id
                boolean isMainCategory = wallpaperData.isMainCategory(position + 1);
                // Example: position 0 gives entire id 1; if that id is a main category, the id
                // stays 1, otherwise it is converted to the id within the sub categories.
                int categoryId = ((isMainCategory) ? position + 1 : wallpaperData.getSubCategoryIdByEntireId(position + 1));

                // A tap on the favourites category is ignored while no favourites exist, which
                // matches the dimmed title the adapter draws for that row.
                if (!wallpaperData.isFavoriteCategory(isMainCategory, categoryId)
                        || wallpaperData.isExistsFavorite()) {
                    categorySelectionTracking(isMainCategory, categoryId);
                    Intent intent = new Intent(mActivity, ThumbnailActivity.class);
                    intent.putExtra("isMainCategory", isMainCategory);
                    intent.putExtra("categoryId", categoryId);
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left);
                }
            }
        });
    }

    /**
     * Category ids are 1-based, so the id minus one indexes the matching static name list; the
     * event is sent as category "Category", action Main or Sub, label the name.
     */
    private void categorySelectionTracking(boolean isMainCategory, int categoryId) {
        String categoryType = (isMainCategory) ? "Main" : "Sub";
        String categoryName = (isMainCategory) ? WallpaperData.mainCategoryNameList[categoryId - 1]
                : WallpaperData.subCategoryNameList[categoryId - 1];
        globals.eventTracking("Category", categoryType, categoryName);
    }

    /**
     * invalidateViews redraws the visible rows, so the adapter re-checks favourite state and can
     * dim or restore the favourites title.
     */
    public void updateList() {
        if (mList != null) {
            mList.invalidateViews();
        }
    }

    /**
     * The container's scroll call has no direction argument, so the flag passed in must be the
     * inverse of the current state for the two to stay in step.
     */
    public void slide(boolean isOpen) {
        mGalleryContainer.scroll();
        CategoryMenu.isOpen = isOpen;
    }

    public void show(boolean isDisplay) {
        mButton.setVisibility((isDisplay) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Clearing the adapter and listeners before nulling references keeps the list and button from
     * holding this menu and its activity alive.
     */
    public void clear() {
        if (mList != null) {
            mList.setAdapter(null);
            mList.setOnItemClickListener(null);
        }
        mListAdapter = null;
        mGalleryContainer = null;
        if (mButton != null) mButton.setOnClickListener(null);
        mButton = null;
        mContext = null;
        mActivity = null;
    }
}
