package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

/**
 * Shows the back button, and closes the activity with a slide-right transition when it is tapped.
 */
class BackButtonHelper extends GalleryController {

    private Activity activity;
    private Context context;
    private ImageButton backButton;

    public BackButtonHelper(Activity activity, Context context) {
        super(activity, context);

        this.activity = activity;
        this.context = context;
    }

    @Override
    public void release() {
        if (backButton != null) {
            backButton.setOnClickListener(null);
        }
        backButton = null;
        activity = null;
    }

    @Override
    public void initHelpers() {
        // initHelpers must run before setControlsVisible, which uses backButton without a null
        // check.
        backButton = activity.findViewById(R.id.button_back);

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                // Called after finish() so the closing uses these slide animations instead of the
                // default transition.
                activity.overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_right);
            }
        });
    }

    public void setControlsVisible(boolean visible) {
        int vis;
        // Visible controls show the button. Hidden ones hide it with INVISIBLE, so it still keeps its
        // layout space.
        if (visible) {
            vis = View.VISIBLE;
        } else {
            vis = View.INVISIBLE;
        }
        backButton.setVisibility(vis);
    }
}
