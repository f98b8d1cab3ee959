/*
 * Starts the app's main gallery: onCreate checks the network, restores the saved action count,
 * reads the install referrer, hands off to ConsentFlowHelper and logs a screen event. initSdks
 * starts the ad SDKs, requests storage permission below Android 10 and calls loadRemoteConfig,
 * which fetches a comma-separated settings line in the background. The result overwrites static
 * fields in WallpaperRepository and Globals. After that, the first loader pair is filled with
 * shuffled ids and the boot tutorial may appear. Static state, including bootTutorial, is shared
 * with Gallery and the other screens.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import net.norvadex.device.ScreenManager;
import network.ThumbnailLoadListener;
import network.ThumbnailLoadTask;
import app.ui.StoragePermission;
import storage.InternalImageSaver;

public class MainActivity extends Gallery {
    private static MainActivity instance = null;

    /**
     * Fetched by loadRemoteConfig; the reply is read as one line of fields separated by a comma
     * and a space.
     */
    public static String configUrl = "https://api.wallpaper-config.example/android/wallpaper_apps/beautiful_wallpapers/1_9_4/?config=1";

    /**
     * Maps each setting to its position in the split reply, for example STORAGE_URL reads the
     * third field (index 2); changing an index changes which field feeds that setting.
     */
    private enum ConfigKey {
        WALLPAPER_NUM(0),
        WALLPAPER_START_ID(1),
        STORAGE_URL(2),
        STORAGE_URL_2(3),
        STORAGE_URL_3(4),
        SECOND_STORAGE_ID(5),
        THIRD_STORAGE_ID(6),
        USE_DISK_CACHE(7),
        CATEGORY_API_URL(8),
        INTERS_AD_ACT_FREQ(9),
        INTERS_AD_ACT_MAX(10),
        INTERS_AD_BACK_FREQ(11),
        INTERS_AD_BACK_MAX(12),
        REVIEW_ACT_CNT(13),
        USE_REVIEW_MANAGER(14);

        private final int index;

        ConfigKey(int index) { this.index = index; }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Split reply of the last fetch; onDestroy drops it.
     */
    private String [] configValues;

    /**
     * Static, so the tutorial outlives the object that built it until onDestroy releases it.
     */
    private static BootTutorial bootTutorial;

    /**
     * Settings passed to TTAdSdk.init in initSdks, with texture view rendering turned on.
     */
    private static TTAdConfig buildTtAdConfig() {
        return new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .useTextureView(true)
                .coppa(0)
                .build();
    }

    /**
     * Creates the object with new on first call; onCreate never sets it, so it is a separate
     * object from any activity the system starts.
     */
    public static MainActivity getInstance() {
        if (instance == null) {
            instance = new MainActivity();
        }

        return instance;
    }

    /**
     * Both outcomes are only logged under the Pangle tag, and a failed init does not stop the rest
     * of initSdks.
     */
    private static TTAdSdk.InitCallback createTtInitCallback() {
        return new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Log.d("Pangle", "init succeeded");
            }

            @Override
            public void fail(int code, String msg) {
                Log.d("Pangle", "init failed. reason: " + msg);
            }
        };
    }

    protected static void initSdks(Activity activity, Context context) {
        // FiveAd
        final String fiveAdAppId = "YOUR_FIVE_APP_ID";
        FiveAdConfig fiveAdConfig = new FiveAdConfig(fiveAdAppId);
        fiveAdConfig.isTest = false;
        // FiveAd and MobileAds get the application context, while the other SDKs get the passed
        // context.
        FiveAd.initialize(activity.getApplicationContext(), fiveAdConfig);
        OnInitializationCompleteListener adnwListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        };
        // The completion listener is empty, so nothing here waits for MobileAds to finish
        // starting.
        MobileAds.initialize(activity.getApplicationContext(), adnwListener);

        AppLovinSdk.initializeSdk(context);

        TTAdSdk.init(context, buildTtAdConfig(), createTtInitCallback());

        // Runs on the getInstance object, whose config field is used later, while views and images
        // work through the passed activity and context.
        getInstance().loadRemoteConfig(activity, context);

        // Storage permission is only requested below Android 10
        if (!Globals.isAndroid10OrLater()) {
            StoragePermission.requestStoragePermission(activity);
        }
    }

    private void loadRemoteConfig(Activity activity, Context context) {
        // The passed activity must contain a view with id progress_bar, or the next line throws.
        ProgressBar progressBar = activity.findViewById(R.id.progress_bar);
        progressBar.setIndeterminate(true);
        progressBar.getIndeterminateDrawable().setColorFilter(0xFFFF6500, PorterDuff.Mode.MULTIPLY);

        // ThumbnailLoadTask fetches configUrl in the background and calls these methods back; only
        // onPreExecute and onPostExecute do work.
        AsyncTask<String, Integer, String> configLoader = new ThumbnailLoadTask(new ThumbnailLoadListener() {
            @Override
            public void onPreExecute() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgressUpdate(int progress) { }

            @Override
            public void onPostExecute(String response) {
                // A null reply returns before the spinner is hidden, so neither images nor the
                // tutorial load in that case.
                if (response == null) {
                    return;
                }

                progressBar.setVisibility(View.GONE);

                // Any "<html>" in the reply skips all parsing; the defaults then stand, but images
                // still load below.
                int index = response.indexOf("<html>");

                if (!response.equals("") && index == -1) {
                    // Splits on exactly comma plus space; limit 0 drops trailing empty fields.
                    // A missing field or a number that doesn't parse ends the parsing there, and
                    // the later keys keep their defaults. Example: "100, 1, …" gives ["100", "1", …].
                    configValues = response.split(", ", 0);
                    try {
                        // settings
                        if (!configValues[ConfigKey.WALLPAPER_NUM.getIndex()].equals("") && configValues[ConfigKey.WALLPAPER_NUM.getIndex()].indexOf("<html>") == -1) {
                            WallpaperRepository.maxId = Integer.parseInt(configValues[ConfigKey.WALLPAPER_NUM.getIndex()]);
                        }

                        if (!configValues[ConfigKey.WALLPAPER_START_ID.getIndex()].equals("") && configValues[ConfigKey.WALLPAPER_START_ID.getIndex()].indexOf("<html>") == -1) {
                            WallpaperRepository.minId = Integer.parseInt(configValues[ConfigKey.WALLPAPER_START_ID.getIndex()]);
                        }

                        if (!configValues[ConfigKey.STORAGE_URL.getIndex()].equals("") && configValues[ConfigKey.STORAGE_URL.getIndex()].indexOf("<html>") == -1) {
                            WallpaperRepository.primaryBaseUrl = configValues[ConfigKey.STORAGE_URL.getIndex()];
                        }

                        if (!configValues[ConfigKey.STORAGE_URL_2.getIndex()].equals("") && configValues[ConfigKey.STORAGE_URL_2.getIndex()].indexOf("<html>") == -1) {
                            WallpaperRepository.mirrorBaseUrl = configValues[ConfigKey.STORAGE_URL_2.getIndex()];
                        }

                        // Field 5 is handled before field 4, so a bad number here also leaves
                        // fallbackBaseUrl unchanged.
                        if (!configValues[ConfigKey.SECOND_STORAGE_ID.getIndex()].equals("") && configValues[ConfigKey.SECOND_STORAGE_ID.getIndex()].indexOf("<html>") == -1) {
                            WallpaperRepository.mirrorThreshold = Integer.parseInt(configValues[ConfigKey.SECOND_STORAGE_ID.getIndex()]);
                        }

                        if (!configValues[ConfigKey.STORAGE_URL_3.getIndex()].equals("") && configValues[ConfigKey.STORAGE_URL_3.getIndex()].indexOf("<html>") == -1) {
                            WallpaperRepository.fallbackBaseUrl = configValues[ConfigKey.STORAGE_URL_3.getIndex()];
                        }

                        if (!configValues[ConfigKey.THIRD_STORAGE_ID.getIndex()].equals("") && configValues[ConfigKey.THIRD_STORAGE_ID.getIndex()].indexOf("<html>") == -1) {
                            WallpaperRepository.fallbackThreshold = Integer.parseInt(configValues[ConfigKey.THIRD_STORAGE_ID.getIndex()]);
                        }

                        if (!configValues[ConfigKey.USE_DISK_CACHE.getIndex()].equals("") && configValues[ConfigKey.USE_DISK_CACHE.getIndex()].indexOf("<html>") == -1) {
                            // Only 1 turns the disk cache on; any other integer, such as 0 or 2,
                            // turns it off.
                            WallpaperRepository.useDiskCache = Integer.parseInt(configValues[ConfigKey.USE_DISK_CACHE.getIndex()]) == 1;
                        }

                        if (!configValues[ConfigKey.CATEGORY_API_URL.getIndex()].equals("") && configValues[ConfigKey.CATEGORY_API_URL.getIndex()].indexOf("<html>") == -1) {
                            WallpaperRepository.categoryListUrl = configValues[ConfigKey.CATEGORY_API_URL.getIndex()];
                        }

                        // ad settings
                        if (!configValues[ConfigKey.INTERS_AD_ACT_FREQ.getIndex()].equals("") && configValues[ConfigKey.INTERS_AD_ACT_FREQ.getIndex()].indexOf("<html>") == -1) {
                            // These set the limits that Globals.shouldShowActionAd and
                            // shouldShowBackAd read; a max of 0 there means no cap.
                            Globals.actionAdFrequency = Integer.parseInt(configValues[ConfigKey.INTERS_AD_ACT_FREQ.getIndex()]);
                        }

                        if (!configValues[ConfigKey.INTERS_AD_ACT_MAX.getIndex()].equals("") && configValues[ConfigKey.INTERS_AD_ACT_MAX.getIndex()].indexOf("<html>") == -1) {
                            Globals.actionAdMax = Integer.parseInt(configValues[ConfigKey.INTERS_AD_ACT_MAX.getIndex()]);
                        }

                        if (!configValues[ConfigKey.INTERS_AD_BACK_FREQ.getIndex()].equals("") && configValues[ConfigKey.INTERS_AD_BACK_FREQ.getIndex()].indexOf("<html>") == -1) {
                            Globals.backAdFrequency = Integer.parseInt(configValues[ConfigKey.INTERS_AD_BACK_FREQ.getIndex()]);
                        }

                        if (!configValues[ConfigKey.INTERS_AD_BACK_MAX.getIndex()].equals("") && configValues[ConfigKey.INTERS_AD_BACK_MAX.getIndex()].indexOf("<html>") == -1) {
                            Globals.backAdMax = Integer.parseInt(configValues[ConfigKey.INTERS_AD_BACK_MAX.getIndex()]);
                        }

                        if (!configValues[ConfigKey.REVIEW_ACT_CNT.getIndex()].equals("") && configValues[ConfigKey.REVIEW_ACT_CNT.getIndex()].indexOf("<html>") == -1) {
                            Globals.reviewActionCount = Integer.parseInt(configValues[ConfigKey.REVIEW_ACT_CNT.getIndex()]);
                        }

                        if (!configValues[ConfigKey.USE_REVIEW_MANAGER.getIndex()].equals("") && configValues[ConfigKey.USE_REVIEW_MANAGER.getIndex()].indexOf("<html>") == -1) {
                            // Same rule as USE_DISK_CACHE: only 1 means true.
                            Globals.useReviewManager = Integer.parseInt(configValues[ConfigKey.USE_REVIEW_MANAGER.getIndex()]) == 1;
                        }
                    } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                        Log.e("MainActivity", "Error: " + e);
                    }
                }

                // Runs after any parsing outcome, so repository fields not taken from the reply
                // keep their defaults.
                config.init(context);
                ArrayList<Integer> images = config.getShuffledIds();
                // true fills the first loader pair, the one Gallery.onRestart refreshes and a
                // closing second-pair screen returns to.
                loadImages(activity, context, images, true);

                // Built anew for each reply that is not null; show runs only while isTutorialShown
                // reports false.
                bootTutorial = new BootTutorial(activity, context);
                bootTutorial.initialize();

                if (!bootTutorial.isTutorialShown()) {
                    bootTutorial.show();
                }
            }

            @Override
            public void onCancelled() { }
        });

        try {
            // An AsyncTask runs once, so each loadRemoteConfig call builds a fresh task; only
            // Error is caught here.
            configLoader.execute(configUrl);
        } catch (Error e) {
            Log.e("MainActivity", "Error: " + e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ScreenManager.hideStatusBar(this);

        // When offline, the alert is shown and none of the setup below runs.
        if (Globals.checkNetworkAvailable(this, this)) {

            // Restores the persisted count before any action is counted, so
            // Globals.saveActionCount keeps increasing from the stored value.
            Globals.loadActionCount(this);

            final InstallReferrerClient client = InstallReferrerClient.newBuilder(this).build();
            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // On a successful connection, read the details and close the client
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            ReferrerDetails referrerDetails = client.getInstallReferrer();
                            referrerDetails.getInstallReferrer();
                            referrerDetails.getReferrerClickTimestampSeconds();
                            referrerDetails.getInstallBeginTimestampSeconds();
                            client.endConnection();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });

            ConsentFlowHelper.checkConsent(this, this, this);

            try {
                FirebaseAnalytics.getInstance(this).logEvent("screen_main", null);
            } catch (Error e) {
                Log.e("Error", "" + e);
            }
        }
    }

    @Override
    public void onDestroy() {
        // super runs first, and Gallery.onDestroy counts a back press and destroys the current
        // banner.
        super.onDestroy();

        configValues = null;

        if (bootTutorial != null) {
            bootTutorial.release();
            // Reset to null so a later fetch builds a new tutorial.
            bootTutorial = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Matches initSdks, which requests storage permission only below Android 10.
        if (Globals.isAndroid10OrLater()) {
            return;
        }

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            InternalImageSaver internalImageSaver = new InternalImageSaver();

            // Permission granted but no save directory yet leads to the restart dialog;
            // isFinishing and the BadTokenException catch keep it off a closing window.
            if (!internalImageSaver.hasSaveDirectory()) {
                try {
                    if(!isFinishing()) {
                        DialogFragment dialogFragment = new MainRestartDialog();
                        dialogFragment.show(getFragmentManager(), "RestartAppInMainScreen");
                    }
                } catch (WindowManager.BadTokenException e) {
                    Log.e("Error", "" + e);
                }
            }
        }
    }

    public static class MainRestartDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.alert_app_restart_title))
                    .setMessage(getString(R.string.alert_app_restart_message))
                    .setPositiveButton(getString(R.string.alert_ok), new DialogInterface.OnClickListener() {
                        // OK only closes the dialog.
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            return builder.create();
        }
    }
}
