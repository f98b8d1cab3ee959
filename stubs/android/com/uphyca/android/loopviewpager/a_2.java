// Stand-in for LoopViewPager's pager adapter base (shortened name a_2), which the app's page adapters extend; see README.
package com.uphyca.android.loopviewpager;

import android.app.FragmentManager;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/** Supplies pages to a {@link LoopViewPager}, one page instantiated at a time. */
public abstract class a_2 {

    public a_2(FragmentManager fragmentManager) {
    }

    /** Destroys the page at the position; object is what {@link #f} returned for it. */
    public abstract void a(ViewGroup container, int position, Object object);

    /** Number of pages. */
    public abstract int c();

    /** Creates the page at the position, adds its view to the container and returns its object. */
    public abstract Object f(ViewGroup container, int position);

    /** Whether the view belongs to the page object. */
    public abstract boolean g(View v, Object object);

    /** Saves adapter state; the base keeps none and returns null. */
    public Parcelable j() {
        return null;
    }

    /** Tells the adapter which page is now shown. */
    public void k(ViewGroup container, int position, Object object) {
    }
}
