// Stand-in for LoopViewPager's pager adapter base, which the app's page adapters extend; see README.
package com.uphyca.android.loopviewpager;

import android.app.FragmentManager;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/** Supplies pages to a {@link LoopViewPager}, one page instantiated at a time. */
public abstract class FragmentStatePagerAdapter {

    public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
    }

    /** Destroys the page at the position; object is what {@link #instantiateItem} returned for it. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /** Number of pages. */
    public abstract int getCount();

    /** Creates the page at the position, adds its view to the container and returns its object. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Whether the view belongs to the page object. */
    public abstract boolean isViewFromObject(View v, Object object);

    /** Saves adapter state; the base keeps none and returns null. */
    public Parcelable saveState() {
        return null;
    }

    /** Tells the adapter which page is now shown. */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }
}
