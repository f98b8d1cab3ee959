/*
 * Keeps the app's shared counters and settings in static fields: ad-frequency limits that
 * MainActivity overwrites from the remote config, counts that Gallery bumps, and a flag for
 * non-personalized ads. The action count and the non-personalized flag are persisted in private
 * shared preferences, each under its own file and key, and only come back through their load
 * methods. shouldShowActionAd and shouldShowBackAd combine these counters to decide whether an
 * interstitial is due. Also offers a network check with an alert and an Android 10 test.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import network.NetworkChecker;
import util.AppUtils;

public class Globals extends Application {
    /**
     * getInstance makes its own object with new on first call; nothing here stores the application
     * object the system creates.
     */
    private static Globals instance = null;

    public static int sessionCount = 0;

    public static int interstitialCount = 0;
    public static int pressCount = 0;

    /* Interstitial on Back button press */
    public static int backAdFrequency = 4;
    /**
     * 0 means no cap on back ads, as read in shouldShowBackAd.
     */
    public static int backAdMax = 0;
    public static int backAdCount = 0;
    private static int backPressCount = 0;

    /* Interstitial on action */
    public static int actionAdFrequency = 2;
    public static int actionAdMax = 1;
    public static int actionAdCount = 0;
    private static int actionCount = 0;

    public static int reviewActionCount = 4;
    public static boolean useReviewManager = true;

    public static boolean nonPersonalized = false;

    public boolean isAdsEnabled()
    {
        return true;
    }

    public static Globals getInstance() {
        if (instance == null)
            instance = new Globals();

        return instance;
    }

    public static void incrementActionAdCount() {
        actionAdCount++;
    }

    public static void incrementBackAdCount() {
        backAdCount++;
    }

    public static void incrementBackPressCount() {
        backPressCount++;
    }

    public static void saveActionCount(Context context) {
        // The in-memory count rises even with a null context; only the saved copy is then skipped.
        actionCount++;

        if (context != null) {
            try {
                context.getSharedPreferences("PREF_ACTION_COUNT", Context.MODE_PRIVATE).edit()
                        .putInt("PREF_KEY_ACTION_COUNT", actionCount).apply();
            } catch (NullPointerException e) {
                Log.e("Globals", "Error: " + e);
            }
        }
    }

    public static int getActionCount() {
        return actionCount;
    }

    public static int getBackPressCount() {
        return backPressCount;
    }

    public static void loadActionCount(Context context) {
        if (context != null) {
            try {
                // Overwrites the count with the stored value, or 0 if none is stored; run it
                // before counting so saves continue from there.
                actionCount = context.getSharedPreferences("PREF_ACTION_COUNT", Context.MODE_PRIVATE)
                        .getInt("PREF_KEY_ACTION_COUNT", 0);
            } catch (NullPointerException e) {
                Log.e("Globals", "Error: " + e);
            }
        }
    }

    public static void loadNonPersonalized(Context context) {
        if (context != null) {
            try {
                nonPersonalized = context.getSharedPreferences("PREF_NON_PERSONALIZED", Context.MODE_PRIVATE)
                        .getBoolean("PREF_KEY_NON_PERSONALIZED", false);
            } catch (NullPointerException e) {
                Log.e("Globals", "Error: " + e);
            }
        }
    }

    public static boolean checkNetworkAvailable(Activity activity, Context context) {
        if (!NetworkChecker.isConnected(context)) {
            AppUtils.showAlert(activity, activity.getString(R.string.alert_network_error_title), activity.getString(R.string.alert_network_error_message));
            return false;
        }

        return true;
    }

    public static void setNonPersonalized(Context context, Boolean value) {
        // Unlike the load methods, this needs a non-null context.
        nonPersonalized = value;
        context.getSharedPreferences("PREF_NON_PERSONALIZED", Context.MODE_PRIVATE).edit()
                .putBoolean("PREF_KEY_NON_PERSONALIZED", nonPersonalized).apply();
    }

    public static boolean shouldShowActionAd() {
        Globals globals = Globals.getInstance();
        if (!globals.isAdsEnabled()) { return false; }

        if (actionAdMax == 0 || (actionAdCount < actionAdMax)) {
            // Example with frequency 2 and under the cap: counts 0, 2 and 4 give true, while 1 and
            // 3 give false; a frequency of 0 throws ArithmeticException.
            return (getActionCount() % actionAdFrequency == 0);
        }

        return false;
    }

    public static boolean shouldShowBackAd() {
        Globals globals = Globals.getInstance();
        if (!globals.isAdsEnabled()) { return false; }

        // The first back ad is always allowed
        if (backAdCount == 0) {
            return true;
        }

        // After the first ad, with frequency 4 and max 0, back press counts 4, 8 and 12 give true;
        // with max 2, true stops once two ads are counted.
        if (backAdMax == 0 || (backAdCount < backAdMax)) {
            return (getBackPressCount() % backAdFrequency == 0);
        }

        return false;
    }

    public static boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
