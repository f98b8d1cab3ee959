/*
 * Wires the shared back button so a tap finishes the current activity, sliding the new screen in
 * from the left while the old one slides out to the right.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

class Back extends UserInterface {
    private Activity mActivity;
    private Context mContext;
    private ImageButton mButton;

    public Back(Activity activity, Context context) {
        super(activity, context);

        mActivity = activity;
        mContext = context;
    }

    /**
     * init must run before show, because show dereferences mButton and would throw a
     * NullPointerException if the button has not been looked up yet.
     */
    public void init() {
        mButton = (ImageButton) mActivity.findViewById(R.id.button_back);
        mButton.setVisibility(View.VISIBLE);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
                mActivity.overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_right);
            }
        });
    }

    public void show(boolean isDisplay) {
        mButton.setVisibility((isDisplay) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Removing the listener and dropping every reference lets the finished activity be garbage
     * collected; after clear, show would throw.
     */
    public void clear() {
        if (mButton != null) mButton.setOnClickListener(null);
        mButton = null;
        mContext = null;
        mActivity = null;
    }
}
