/*
 * Shows a tutorial overlay until the user dismisses it once, and stores that completion in private
 * SharedPreferences. init must run before show or isComplete, because it sets the static
 * preferences handle they read. show reveals the overlay and fades in the image. Tapping the
 * button saves completion, fades the overlay out, and hides the views and drops references once
 * the fade has had time to finish.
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

/**
 * Tutorial Class.
 *
 */
class Tutorial {
    private Activity  mActivity;
    private Context mContext;
    
    private FrameLayout mLayout;
    private ImageView mImageView;
    private Button mButton;
    
    private static final int OVERLAY_FADE_IN_DURATION  = 250;
    private static final int OVERLAY_FADE_IN_DELAY    = 1000;
    private static final int IMG_FADE_IN_DURATION      = 350;
    private static final int OVERLAY_FADE_OUT_DURATION = 500;
    
    private static final String PREF_TUTORIAL      = "PREF_TUTORIAL";
    private static final String PREF_KEY_BOOT_STATE = "PREF_KEY_BOOT_STATE";
    private static final int TUTORIAL_COMPLETE   = 1;
    private static final int TUTORIAL_INCOMPLETE = 0;
    /**
     * This handle is static, so all instances share it. It is null until init runs.
     */
    private static SharedPreferences sharedPreferences;
    
    /**
     * When true, isComplete always returns false, so the tutorial shows on every launch.
     */
    private static final boolean DEBUG_MODE = false;
    
    public Tutorial(Activity activity, Context context) {
        mActivity = activity;
        mContext = context;
    }
    
    public void init() {
        initBootState(mContext);
    }
    
    public void show() {
        if (isComplete() == false) {
            mLayout = mActivity.findViewById(R.id.tutorial);
            mLayout.setVisibility(View.VISIBLE);
            
            // Image
            mImageView = mActivity.findViewById(R.id.tutorial_image);
            TweenManager.startFadeAnimation(mImageView, OVERLAY_FADE_IN_DURATION, OVERLAY_FADE_IN_DELAY, true);
            // The second fade starts after the first one's delay plus its duration, 1000 + 250 =
            // 1250 ms, and lasts 350 ms.
            TweenManager.startFadeAnimation(mImageView, IMG_FADE_IN_DURATION, OVERLAY_FADE_IN_DELAY + OVERLAY_FADE_IN_DURATION, true);
            
            mButton = mActivity.findViewById(R.id.tutorial_button);
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Completion is stored when the button is tapped, before the fade-out begins.
                    // apply writes asynchronously.
                    setBootState(TUTORIAL_COMPLETE);
                    TweenManager.startFadeAnimation(mLayout, OVERLAY_FADE_OUT_DURATION, 0, false);
                    
                    // The delay matches the 500 ms fade-out, so the views are hidden and released
                    // only after the fade has run.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLayout();
                            clear();
                        }
                    }, OVERLAY_FADE_OUT_DURATION);
                }
            });
        }
    }
    
    private static void initBootState(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_TUTORIAL, Context.MODE_PRIVATE);
    }
    
    private static void setBootState(int state) {
        sharedPreferences.edit().putInt(PREF_KEY_BOOT_STATE, state).apply();
    }
    
    private static int getBootState() {
        // A missing key defaults to incomplete, so the tutorial shows on a fresh install.
        return sharedPreferences.getInt(PREF_KEY_BOOT_STATE, TUTORIAL_INCOMPLETE);
    }
    
    public boolean isComplete() {
        if (DEBUG_MODE) {
            return false;
        } else {
            return (getBootState() == TUTORIAL_COMPLETE);
        }
    }
    
    /**
     * Each view is null-checked because the views are set only when show finds the tutorial
     * incomplete.
     */
    public void hideLayout() {
        // View
        if (mButton != null) mButton.setVisibility(View.GONE);
        if (mImageView != null) mImageView.setVisibility(View.GONE);
        if (mLayout != null) mLayout.setVisibility(View.GONE);
    }
    
    public void clear() {
        // The click listener is removed before the button reference is dropped.
        if (mButton != null) mButton.setOnClickListener(null);
        mButton = null;
        mImageView = null;
        mLayout = null;
        mContext = null;
        mActivity = null;
    }
}
