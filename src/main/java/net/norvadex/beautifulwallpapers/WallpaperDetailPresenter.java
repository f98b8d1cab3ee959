/*
 * Wires the wallpaper detail screen's favorite, privacy, share, set-wallpaper and save buttons to
 * the image currently shown by the inherited adapter, and reports each action back to a
 * GalleryController listener. bind() must run first: it stores the listener, finds the navigation
 * bar, installs the click handlers and creates the toast and analytics objects those handlers use.
 * The image handlers share one pattern: cancel the previous toast, refuse while the adapter's
 * image is not ready, capture the bitmap, then pick a storage path by Android version, using
 * ImageSaver on Android 10 or later and InternalImageSaver with a storage-permission check on
 * older versions. Completed favorite-add, save and set-wallpaper actions log a SELECT_ITEM
 * analytics event, bump a Globals counter and call listener.handleExit(); release() detaches the
 * button listeners and drops the references.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.firebase.analytics.FirebaseAnalytics;
import app.media.ImageSaver;
import share.ShareHelper;
import storage.InternalImageSaver;
import app.ui.MessageToast;
import app.ui.StoragePermission;

// Presenter-like helper class
class WallpaperDetailPresenter extends GalleryController {
    // config
    private final ImageSaver externalSaver = new ImageSaver();
    /**
     * Used only on the pre-Android 10 path; unlike the final externalSaver it is set to null in
     * release().
     */
    private InternalImageSaver internalSaver = new InternalImageSaver();
    /**
     * Set in bind(); the favorite, save and set-wallpaper handlers all call it, so clicks before
     * bind() would fail.
     */
    private GalleryController listener;
    // ui
    private FrameLayout navigationBar;
    /**
     * Kept as fields so release() can clear their click listeners; the privacy button is only a
     * local in setupPrivacyButton().
     */
    private ImageButton favoriteButton, shareButton, setWallpaperButton, saveButton;
    private Activity activity;
    private Context context;
    private MessageToast toast;
    /**
     * Stays null until bind() runs; every logging site checks for null before building its bundle.
     */
    private FirebaseAnalytics analytics;

    /**
     * Only stores the handles; no view is looked up here, which is left to bind().
     */
    public WallpaperDetailPresenter(Activity activity, Context context) {
        super(activity, context);

        this.activity = activity;
        this.context = context;
    }

    // setup favorite button
    private void setupFavoriteButton() {
        // Each click reads the current image id afresh, so the toggle acts on whatever page is
        // shown at tap time.
        this.favoriteButton = activity.findViewById(R.id.button_favorite);
        this.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel toast
                toast.cancelToast();
                // check favorite item
                if (config.isFavorite(context, getCurrentImageId())) { // true -> remove favorite
                    config.removeFavorite(context, getCurrentImageId());
                    // show toast
                    toast.showMessage(context.getString(R.string.toast_remove_favorite),
                            Gravity.CENTER, 0, 0, false);
                } else { // false -> add favorite
                    config.addFavorite(context, getCurrentImageId());
                    // show toast
                    toast.showMessage(context.getString(R.string.toast_add_favorite),
                            Gravity.CENTER, 0, 0, false);
                    // hit an analytics event
                    try {
                        // Only adding a favorite is logged; the item id is the current image id
                        // turned into a string, with content type "favorite".
                        if (analytics != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID,
                                    String.valueOf(getCurrentImageId()));
                            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "favorite");
                            analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
                        }
                    } catch (Error e) {
                        // Only Error is caught around logging, so a failing log call is written to
                        // the log and the click still continues to the refresh calls below.
                        Log.e("Error", "" + e);
                    }
                    // count the action
                    Globals.interstitialCount++;
                    // Only the add branch counts toward interstitialCount and calls handleExit();
                    // both branches then refresh the favorite icon and the category list.
                    listener.handleExit();
                }

                // refresh the favorite icon
                listener.refreshFavoriteIcon();

                // refresh the category list
                listener.refreshCategoryList();
            }
        });
    }

    // setup privacy button
    private void setupPrivacyButton() {
        ImageButton privacyButton = activity.findViewById(R.id.button_privacy);
        // The button shows only when ConsentFormHelper reports consent is needed; INVISIBLE keeps
        // its place in the layout.
        privacyButton.setVisibility(ConsentFormHelper.isConsentNeeded(context) ?
                View.VISIBLE : View.INVISIBLE);
        // Tapping cancels any open message and opens the consent form with the activity as both
        // the host and the context.
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel toast
                toast.cancelToast();
                // show consent form
                ConsentFormHelper.showConsentForm(activity, context, activity);
            }
        });
    }

    // setup save button
    private void setupSaveButton() {
        this.saveButton = activity.findViewById(R.id.button_save);
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel toast
                toast.cancelToast();
                // check loading state
                if (getCurrentAdapter().isImageReady() == false) {
                    // show toast
                    toast.showMessage(context.getString(R.string.toast_still_loading),
                            Gravity.CENTER, 0, 0, false);
                    // Returning here skips the bitmap capture, the save and the counter, so a tap
                    // while loading has no side effect beyond the toast.
                    return;
                }

                // get bitmap
                Bitmap wallpaper = getCurrentAdapter().captureBitmap();

                // Before Android 10 a missing storage permission triggers a request and ends this
                // click; the captured bitmap is dropped and the user must tap again once
                // permission is granted.
                if (!Globals.isAndroid10OrLater() && !StoragePermission.hasStoragePermission(activity)) {
                    StoragePermission.requestStoragePermission(activity);
                    return;
                }

                // save on the device
                try {
                    // Android 10 or later saves through ImageSaver after checking that external
                    // storage is mounted; older versions save through InternalImageSaver after its
                    // own availability check, and both show the same storage-required toast on
                    // failure.
                    if (Globals.isAndroid10OrLater()) {
                        if (!externalSaver.isExternalStorageMounted()) {
                            toast.showMessage(context.getString(R.string.toast_sd_required_error),
                                    Gravity.CENTER, 0, 0, false);
                            return;
                        }
                        externalSaver.saveBitmap(context, wallpaper, context.getString(R.string.app_name));
                    } else {
                        if (!internalSaver.isStorageAvailable()) {
                            toast.showMessage(context.getString(R.string.toast_sd_required_error),
                                    Gravity.CENTER, 0, 0, false);
                            return;
                        }
                        internalSaver.saveImage(context, wallpaper,
                                context.getString(R.string.app_name));
                    }
                } catch (Error e) {
                    // A save failure surfaces as an Error; returning here skips recording the
                    // saved item, the category refresh, the analytics event and pressCount.
                    toast.showMessage(context.getString(R.string.toast_save_error),
                            Gravity.CENTER, 0, 0, false);
                    return;
                }
                // record the saved item
                config.addSaved(context, getCurrentImageId());

                // refresh the category list
                listener.refreshCategoryList();

                // show toast
                toast.showMessage(context.getString(R.string.toast_save_complete),
                        Gravity.CENTER, 0, 0, false);

                // hit an analytics event
                try {
                    // Reached only after a completed save, so the "save_wallpaper" event is never
                    // logged for a failed one.
                    if (analytics != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,
                                String.valueOf(getCurrentImageId()));
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,
                                "save_wallpaper");
                        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
                    }
                } catch (Error e) {
                    Log.e("Error", "" + e);
                }

                // count the action
                Globals.pressCount++;
                // A completed save increments pressCount, while a favorite add increments
                // interstitialCount and set-wallpaper increments sessionCount, before handleExit()
                // runs.
                listener.handleExit();
            }
        });
    }

    // setup share button
    private void setupShareButton() {
        this.shareButton = activity.findViewById(R.id.button_share);
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel toast
                toast.cancelToast();
                // check loading state
                if (getCurrentAdapter().isImageReady() == false) {
                    // show toast
                    toast.showMessage(context.getString(R.string.toast_still_loading),
                            Gravity.CENTER, 0, 0, false);
                    return;
                }

                String chooser = context.getString(R.string.share_chooser_title);
                String subject = context.getString(R.string.share_android_wallpaper);
                // The message body is four parts joined by single spaces: the wallpaper phrase,
                // the "by" phrase, the app name string and a fixed text ending.
                StringBuilder body = new StringBuilder();
                body.append(context.getString(R.string.share_android_wallpaper));
                body.append(" ");
                body.append(context.getString(R.string.share_by));
                body.append(" ");
                body.append(context.getString(R.string.share_app_name));
                body.append(" ");
                body.append("https://play.google.com/store/apps/details?id=net.norvadex.beautifulwallpapers");

                // compose album title
                StringBuilder builder = new StringBuilder();
                // The album name is built from four resources with no spaces between them: app
                // name, opening parenthesis resource, shared-album title and closing parenthesis
                // resource.
                builder.append(context.getString(R.string.app_name));
                builder.append(context.getString(R.string.parentheses_start));
                builder.append(context.getString(R.string.share_shared_album_title));
                builder.append(context.getString(R.string.parentheses_end));

                // get bitmap
                Bitmap wallpaper = getCurrentAdapter().captureBitmap();

                // get uri
                Uri uri;
                // On Android 10 or later no permission is checked and the image goes through
                // ImageSaver.saveToGallery; older versions check permission here, after the bitmap
                // is captured, and go through saveForShare; either call yields the Uri handed to
                // ShareHelper.
                try {
                    if (Globals.isAndroid10OrLater()) {
                        if (!externalSaver.isExternalStorageMounted()) {
                            toast.showMessage(context.getString(R.string.toast_sd_required_error),
                                    Gravity.CENTER, 0, 0, false);
                            return;
                        }
                        uri = externalSaver.saveToGallery(context, wallpaper,
                                builder.toString());
                    } else {
                        if (!StoragePermission.hasStoragePermission(activity)) {
                            StoragePermission.requestStoragePermission(activity);
                            return;
                        }
                        if (!internalSaver.isStorageAvailable()) {
                            toast.showMessage(context.getString(R.string.toast_sd_required_error),
                                    Gravity.CENTER, 0, 0, false);
                            return;
                        }
                        uri = internalSaver.saveForShare(context, wallpaper,
                                builder.toString());
                    }
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException from either saver ends the share without a toast
                    // or an analytics event.
                    return;
                }

                // The finally block logs the "share" event whether shareImage returns or throws an
                // Error; sharing changes no counter and does not call handleExit().
                try {
                    // share image
                    ShareHelper.shareImage(activity, chooser, subject, body.toString(), uri);
                } catch (Error e) {

                } finally {
                    // hit an analytics event
                    try {
                        if (analytics != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID,
                                    String.valueOf(getCurrentImageId()));
                            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,
                                    "share");
                            analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
                        }
                    } catch (Error e) {
                        Log.e("Error", "" + e);
                    }
                }
            }
        });
    }

    // setup set-wallpaper button
    private void setupSetWallpaperButton() {
        this.setWallpaperButton = activity.findViewById(R.id.button_wallpaper_set);
        this.setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel toast
                toast.cancelToast();
                // check loading state
                if (getCurrentAdapter().isImageReady() == false) {
                    // show toast
                    toast.showMessage(context.getString(R.string.toast_still_loading),
                            Gravity.CENTER, 0, 0, false);
                    return;
                }

                // The actual work waits for the positive button; the outer click only checks
                // readiness and shows this confirmation.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(context.getString(R.string.alert_wallpaper_set_title));
                builder.setMessage(context.getString(R.string.alert_wallpaper_set_message));
                builder.setPositiveButton(context.getString(R.string.alert_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // check loading state
                                if (getCurrentAdapter().isImageReady() == false) {
                                    // show toast
                                    toast.showMessage(context.getString(R.string.toast_still_loading),
                                            Gravity.CENTER, 0, 0, false);
                                    // Readiness is checked again and the bitmap is captured only
                                    // when Yes is tapped, so the image current at that moment is
                                    // used.
                                    return;
                                }

                                // get bitmap
                                Bitmap wallpaper = getCurrentAdapter().captureBitmap();

                                // As in save, older versions without storage permission request it
                                // and stop without setting the wallpaper.
                                if (!Globals.isAndroid10OrLater() && !StoragePermission.hasStoragePermission(activity)) {
                                    StoragePermission.requestStoragePermission(activity);
                                    return;
                                }

                                try {
                                    // set wallpaper
                                    if (Globals.isAndroid10OrLater()) {
                                        if (!externalSaver.isExternalStorageMounted()) {
                                            toast.showMessage(context.getString(R.string.toast_sd_required_error),
                                                    Gravity.CENTER, 0, 0, false);
                                            return;
                                        }
                                        // Both paths set the wallpaper through a static helper;
                                        // only an Error is caught, and it leads to the failure
                                        // toast below and a return.
                                        ImageSaver.setWallpaper(context, wallpaper);
                                    } else {
                                        if (!internalSaver.isStorageAvailable()) {
                                            toast.showMessage(context.getString(R.string.toast_sd_required_error),
                                                    Gravity.CENTER, 0, 0, false);
                                            return;
                                        }
                                        InternalImageSaver.setWallpaper(context, wallpaper);
                                    }
                                } catch (Error e) {
                                    toast.showMessage(context.getString(R.string.toast_wallpaper_set_error),
                                            Gravity.CENTER, 0, 0, false);
                                    return;
                                }
                                // The success toast is shown before the copy is saved, because
                                // saving the copy is best effort and must not change the outcome.
                                toast.showMessage(context.getString(R.string.toast_wallpaper_set_complete),
                                        Gravity.CENTER, 0, 0, false);

                                // save image on the device
                                if (Globals.isAndroid10OrLater()) {
                                    // If storage is not mounted the copy is skipped silently, and
                                    // a save Error is only logged, so the wallpaper still counts
                                    // as set.
                                    if (externalSaver.isExternalStorageMounted()) {
                                        try {
                                            externalSaver.saveBitmap(context, wallpaper,
                                                    context.getString(R.string.app_name));
                                        } catch (Error e) {
                                            Log.e("Error", "" + e);
                                        }
                                    }
                                } else {
                                    // Same best-effort copy for older versions through
                                    // InternalImageSaver; unlike the save button, this does not
                                    // record the item through config.addSaved.
                                    if (internalSaver.isStorageAvailable()) {
                                        try {
                                            internalSaver.saveImage(context, wallpaper,
                                                    context.getString(R.string.app_name));
                                        } catch (Error e) {
                                            Log.e("Error", "" + e);
                                        }
                                    }
                                }

                                // hit an analytics event
                                try {
                                    if (analytics != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,
                                                String.valueOf(getCurrentImageId()));
                                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,
                                                "set_wallpaper");
                                        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
                                    }
                                } catch (Error e) {
                                    Log.e("Error", "" + e);
                                }

                                // count the action
                                Globals.sessionCount++;
                                // A confirmed set-wallpaper increments sessionCount and then calls
                                // handleExit(), the same ending as a favorite add or a completed
                                // save.
                                listener.handleExit();
                            }
                        });
                // A null listener on No just dismisses the dialog; setCancelable(true) also lets
                // back or an outside tap dismiss it with no action.
                builder.setNegativeButton(context.getString(R.string.alert_no), null);
                builder.setCancelable(true);
                builder.create().show();
            }
        });
    }

    @Override
    public void release() {
        // Each button is null-checked because release() may run without bind(); clearing the
        // listener drops the anonymous handler, which holds this presenter.
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(null);
        }
        favoriteButton = null;
        if (shareButton != null) {
            shareButton.setOnClickListener(null);
        }
        shareButton = null;
        if (setWallpaperButton != null) {
            setWallpaperButton.setOnClickListener(null);
        }
        setWallpaperButton = null;
        if (saveButton != null) {
            saveButton.setOnClickListener(null);
        }
        saveButton = null;
        // After this, setControlsVisible() and every handler would hit null fields, so none may be
        // used after release().
        navigationBar = null;
        listener = null;
        internalSaver = null;
        context = null;
        activity = null;
    }

    /**
     * Needs bind() to have run, since navigationBar is only found there; INVISIBLE hides the bar
     * but keeps its layout space.
     */
    public void setControlsVisible(boolean visible) {
        navigationBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Order matters: the navigation bar is found before setControlsVisible(true) uses it. The toast
     * and analytics are created after the listeners, which is enough because they are only used on
     * a click.
     */
    public void bind(GalleryController listener) {
        this.listener = listener;
        this.navigationBar = activity.findViewById(R.id.navigation);

        // setup ui
        setupPrivacyButton();
        // Each setup method looks up its own button by id in the activity, so the activity's
        // layout must already be in place when bind() is called.
        setupFavoriteButton();
        setupShareButton();
        setupSetWallpaperButton();
        setupSaveButton();
        // Controls start visible once every handler is installed.
        setControlsVisible(true);

        // create toast
        toast = new MessageToast(activity);

        // create analytics
        analytics = FirebaseAnalytics.getInstance(context);
    }
}
