/*
 * Decides when to ask for an app review and records that it asked, keeping its state in static
 * fields and private preferences. init must run first, because it opens the preferences, caches
 * the stored count in counter and gets the analytics instance. Callers bump the count once per
 * action with incrementReviewCount and check shouldPromptReview. promptReview then uses the Play
 * in-app review flow, or the app's own dialog when Globals.useReviewManager is off or the flow
 * request fails. Once the visited flag is stored, both counting and prompting stop.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import util.AppUtils;

class ReviewPrompter {

    /**
     * In-memory copy of the stored count, loaded by init and rewritten on each increment.
     */
    private static int counter = 0;
    private static SharedPreferences prefs;
    private static FirebaseAnalytics analytics;
    /**
     * Set in promptReview and read again in launchReview, which runs later from the request's
     * completion listener.
     */
    private static ReviewManager reviewManager;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("PREF_REVIEW_INDUCTION", Context.MODE_PRIVATE);
        counter = prefs.getInt("PREF_KEY_REVIEW_COUNT", 0);
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public static void promptReview(Activity activity, Context context) {
        // Checked again here, so a direct call prompts only when a review is due.
        if (!shouldPromptReview()) return;
        if (activity == null || context == null) return;
        try {
            // The cast requires the context argument to be an Activity.
            if (!((Activity) context).isFinishing() && !activity.isFinishing()) {
                if (Globals.useReviewManager) {
                    reviewManager = ReviewManagerFactory.create(context);
                    Task<ReviewInfo> request = reviewManager.requestReviewFlow();
                    request.addOnCompleteListener(task -> launchReview(activity, task));
                } else {
                    new ReviewIntroductionDialog().show(activity.getFragmentManager(), "ReviewIntroduction");
                }
            }
        } catch (WindowManager.BadTokenException se) {
            Log.e("Error", "" + se);
        }
        // This sits outside the try, so visited is stored even when nothing was shown because an
        // activity was finishing or the token was stale. After that, shouldPromptReview stays
        // false.
        setReviewVisited(true);
    }

    public static void incrementReviewCount() {
        if (isReviewVisited()) return;
        // Pre-increment stores the new value, so a counter of 4 becomes 5 and 5 is written.
        prefs.edit().putInt("PREF_KEY_REVIEW_COUNT", ++counter).apply();
    }

    public static boolean shouldPromptReview() {
        // This uses equality, not a lower bound. With Globals.reviewActionCount at 5, a prompt is
        // due only while counter is exactly 5. If a sixth action is counted before a prompt marks
        // the review visited, counter reaches 6 and this stays false.
        return !isReviewVisited() && counter == Globals.reviewActionCount;
    }

    public static boolean isReviewVisited() {
        return prefs.getBoolean("PREF_KEY_REVIEW_VISITED", false);
    }

    private static void setReviewVisited(boolean visited) {
        prefs.edit().putBoolean("PREF_KEY_REVIEW_VISITED", visited).apply();
    }

    private static void launchReview(Activity activity, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            // Launches the flow with the manager stored by promptReview, using the info the
            // request returned.
            Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
            flow.addOnCompleteListener(ReviewPrompter::onReviewFlowDone);
        } else {
            // Fall back to the app's own review dialog.
            new ReviewIntroductionDialog().show(activity.getFragmentManager(), "ReviewIntroduction");
        }
    }

    /**
     * The outcome of the review flow is ignored.
     */
    private static void onReviewFlowDone(Task<Void> result) {
    }

    public static class ReviewIntroductionDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Activity activity = getActivity();
            // With no attached activity, the builder cannot be made, so the base DialogFragment
            // dialog is returned.
            if (activity == null) return super.onCreateDialog(savedInstanceState);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getString(R.string.alert_review_title))
                    .setMessage(getString(R.string.alert_review_message))
                    .setPositiveButton(getString(R.string.alert_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // analytics is null if init never ran, and the log is then
                                // skipped.
                                if (analytics != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "yes");
                                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "review_alert");
                                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
                                }
                            } catch (Error ie) {
                                Log.e("Error", "" + ie);
                            }
                            try {
                                // Opens the app's store listing; a NullPointerException from the
                                // call is logged.
                                AppUtils.openUrl(activity, "https://play.google.com/store/apps/details?id=net.norvadex.beautifulwallpapers");
                            } catch (NullPointerException ne) {
                                Log.e("Error", "" + ne);
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.alert_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                if (analytics != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "no");
                                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "review_alert");
                                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
                                }
                            } catch (Error ie) {
                                Log.e("Error", "" + ie);
                            }
                        }
                    });
            return builder.create();
        }
    }
}
