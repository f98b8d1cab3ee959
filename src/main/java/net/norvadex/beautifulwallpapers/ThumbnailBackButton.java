/*
 * Wires the back button of the given activity so a tap finishes it with a slide transition. init
 * must run before any tap, and release drops the listener and both references.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

class ThumbnailBackButton extends ThumbnailActivity {

    private ImageButton backButton;
    private Activity activity;

    public ThumbnailBackButton(Activity activity) {
        super();
        this.activity = activity;
    }

    public void release() {
        if (backButton != null) {
            backButton.setOnClickListener(null);
        }
        backButton = null;
        activity = null;
    }

    public void init() {
        // Only the passed activity is used; if its layout has no such view, setOnClickListener
        // fails on null.
        backButton = activity.findViewById(R.id.button_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                activity.overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_right);
            }
        });
    }
}
