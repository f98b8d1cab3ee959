/*
 * Finds the back button on the given activity and makes a tap finish that activity with a
 * slide-out-to-the-right transition.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

class BackButton extends ThumbnailActivity {
    private Activity mActivity;
    private ImageButton mButton;

    public BackButton(Activity activity) {
        mActivity = activity;
    }

    public void init() {
        // back button
        mButton = mActivity.findViewById(R.id.button_back);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
                mActivity.overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_right);
            }
        });
    }

    /**
     * Detaching the click listener breaks the link from the button back to this object and its
     * activity, so neither outlives the screen.
     */
    public void clear() {
        if (mButton != null) mButton.setOnClickListener(null);
        mButton = null;
        mActivity = null;
    }
}
