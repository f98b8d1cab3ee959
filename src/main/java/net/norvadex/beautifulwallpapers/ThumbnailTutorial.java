/*
 * Shows a tutorial overlay over the thumbnails until the user dismisses it, with the same flow as
 * the boot tutorial but its own preferences file and key, so each dismissal is stored separately.
 * initialize must run before show, because the static preferences handle is set only there. show
 * looks up the overlay, image and button, starts two fades on the image and wires the button. A
 * click stores state 1, fades the overlay, and after 500 ms hides the views and drops every view
 * and activity reference.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.norvadex.tween.TweenManager;

class ThumbnailTutorial {

    private FrameLayout overlay;
    private ImageView image;
    private Button button;

    /**
     * Static, so all instances share it, and it stays null until some instance's initialize has
     * run.
     */
    private static SharedPreferences prefs;

    private Activity activity;
    private Context context;

    public ThumbnailTutorial(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * A missing key reads as 0, so the tutorial counts as not shown until a click stores 1.
     */
    private static int getTutorialState() {
        return prefs.getInt("PREF_KEY_THUMB_TUTORIAL", 0);
    }

    private static void loadPreferences(Context context) {
        prefs = context.getSharedPreferences("PREF_THUMB_TUTORIAL", Context.MODE_PRIVATE);
    }

    private static void setTutorialState(int inState) {
        prefs.edit().putInt("PREF_KEY_THUMB_TUTORIAL", inState).apply();
    }

    public void release() {
        if (button != null) button.setOnClickListener(null);
        button = null;
        image = null;
        overlay = null;
        context = null;
        activity = null;
    }

    public void hideViews() {
        if (button != null) button.setVisibility(View.GONE);
        if (image != null) image.setVisibility(View.GONE);
        if (overlay != null) overlay.setVisibility(View.GONE);
    }

    public void initialize() {
        loadPreferences(context);
    }

    public boolean isTutorialShown() {
        int state = getTutorialState();
        return (state == 1);
    }

    public void show() {
        if (isTutorialShown()) return;
        overlay = activity.findViewById(R.id.tutorial);
        overlay.setVisibility(View.VISIBLE);
        image = activity.findViewById(R.id.tutorial_image);
        TweenManager.startFadeAnimation(image, 250, 250, true);
        TweenManager.startFadeAnimation(image, 350, 500, true);

        button = activity.findViewById(R.id.tutorial_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the fade, so the tutorial counts as seen even if the delayed
                // cleanup never runs.
                setTutorialState(1);
                TweenManager.startFadeAnimation(overlay, 500, 0, false);
                // A Handler made here uses the looper of the thread running onClick, so the
                // cleanup later runs on the same UI thread.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        hideViews();
                        release();
                    }
                };
                handler.postDelayed(runnable, 500);
            }
        });
    }
}
