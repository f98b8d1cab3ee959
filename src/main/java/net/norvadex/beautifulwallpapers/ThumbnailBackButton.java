package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

/**
 * Back-button wiring for the thumbnail screen. init() looks the button up in the given activity,
 * so it must run after that activity's content view is set.
 */
class ThumbnailBackButton extends ThumbnailActivity {

    private ImageButton backButton2;
    private Activity activity;

    public ThumbnailBackButton(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Drops the listener and the activity reference. init() must not be called after this.
     */
    public void release() {
        if (backButton2 != null) {
            backButton2.setOnClickListener(null);
        }
        backButton2 = null;
        activity = null;
    }

    public void init() {
        backButton2 = (ImageButton)activity.findViewById(R.id.button_back);

        backButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                activity.overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_right);
            }
        });
    }
}
