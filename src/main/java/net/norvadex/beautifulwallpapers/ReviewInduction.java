/*
 * Counts user actions in private shared preferences and offers a one-time dialog asking for a
 * store review when the count reaches Globals.reviewAlertShowActionCount. init must run first,
 * because it opens the preferences and loads the saved count into static fields shared by every
 * instance. show marks the prompt as visited as soon as it appears, whatever the answer. From then
 * on addCount stops counting and the dialog is no longer offered.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import net.norvadex.util.Utils;

class ReviewInduction {
  private static final String PREF_REVIEW_INDUCTION = "PREF_REVIEW_INDUCTION";
  private static final String PREF_KEY_REVIEW_VISITED = "PREF_KEY_REVIEW_VISITED";
  private static final String PREF_KEY_REVIEW_COUNT = "PREF_KEY_REVIEW_COUNT";
  private static final boolean DEBUG_MODE = false;
  private static SharedPreferences sharedPreferences;
  private static int actionCount;
  private Activity mActivity;
  private Context mContext;
  private Globals globals = new Globals();

  public ReviewInduction(Activity activity, Context context) {
    mActivity = activity;
    mContext = context;
  }

  public void init() {
    sharedPreferences = mContext.getSharedPreferences(PREF_REVIEW_INDUCTION, Context.MODE_PRIVATE);
    actionCount = sharedPreferences.getInt(PREF_KEY_REVIEW_COUNT, 0);
  }

  public void addCount() {
    if (!isVisited()) {
      // Counts only until the prompt has been shown. apply writes the new count in the background,
      // while later reads see it at once.
      actionCount++;
      sharedPreferences.edit().putInt(PREF_KEY_REVIEW_COUNT, actionCount).apply();
    }
  }

  public void show() {
    if (isTimesToDisplay()) {
      AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
      alertDialogBuilder.setTitle(mContext.getString(R.string.alert_review_title));
      alertDialogBuilder.setMessage(mContext.getString(R.string.alert_review_message));
      alertDialogBuilder.setPositiveButton(mContext.getString(R.string.alert_yes), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
          globals.eventTracking("Review", "Alert", "Yes");
          // Yes tracks the answer and opens the app's store page; No only tracks the answer.
          Utils.openUrl(mActivity, "https://play.google.com/store/apps/details?id=net.norvadex.beautifulwallpapers");
        }
      });
      alertDialogBuilder.setNegativeButton(mContext.getString(R.string.alert_no), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
          globals.eventTracking("Review", "Alert", "No");
        }
      });
      alertDialogBuilder.setCancelable(true);
      AlertDialog alertDialog = alertDialogBuilder.create();
      alertDialog.show();
      setVisitedState(true);
    }
  }

  public boolean isTimesToDisplay() {
    // This is an exact match, not an at-least test. With a threshold of 5 the dialog is due at
    // count 5; if the count passes 5 without show being called, it is never due again.
    return !isVisited() && actionCount == Globals.reviewAlertShowActionCount;
  }

  private void setVisitedState(boolean isVisited) {
    sharedPreferences.edit().putBoolean(PREF_KEY_REVIEW_VISITED, isVisited).apply();
  }

  public boolean isVisited() {
    return sharedPreferences.getBoolean(PREF_KEY_REVIEW_VISITED, false);
  }
}
