/*
 * Wires the four action buttons of the image viewer's navigation bar (favorite, share, set as
 * wallpaper and save) to the image the pager currently shows, which it reads through the inherited
 * getImageId and getPagerAdapter. init must run first: it stores the parent interface and looks up
 * the bar and its buttons in the activity's layout, and show then toggles the bar. Each handler
 * first clears any visible message, then acts and reports the result with a toast and a tracking
 * event. Successful favorite-add, wallpaper and save actions also bump a static counter in Globals
 * before calling showEventByAction. clear detaches every listener and drops all references.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import net.norvadex.image.ImageManager;
import net.norvadex.social.SocialManager;

class Navigation extends UserInterface {
  /**
   * The interface told to refresh its favorite icon and category list after every favorite toggle;
   * init sets it.
   */
  private UserInterface mParent;
  /**
   * This instance handles the storage checks, image URIs and saves for the share, wallpaper and
   * save actions.
   */
  private ImageManager imageManager = new ImageManager();
  private Activity mActivity;
  private Context mContext;
  private FrameLayout mLayout;
  private ImageButton favoriteButton, shareButton, wallpaperSetButton, saveButton;

  /**
   * Keeps its own references to the activity and context besides passing them to the superclass;
   * clear nulls only these copies.
   */
  public Navigation(Activity activity, Context context) {
    super(activity, context);
    mActivity = activity;
    mContext = context;
  }

  /**
   * Must run after the activity's content holds the navigation bar and the four buttons, since
   * every lookup by id happens here. show and the click handlers rely on the fields set now.
   */
  public void init(UserInterface userInterface) {
    mParent = userInterface;
    mLayout = (FrameLayout) mActivity.findViewById(R.id.navigation);
    setFavoriteButton();
    setShareButton();
    setWallpaperSetButton();
    setSaveButton();
  }

  /**
   * Uses INVISIBLE rather than GONE, so the hidden bar keeps its place in the layout. Calling this
   * before init or after clear finds mLayout null.
   */
  public void show(boolean isDisplay) {
    int visibility = View.INVISIBLE;
    if (isDisplay) {
      visibility = View.VISIBLE;
    }
    mLayout.setVisibility(visibility);
  }

  private void setFavoriteButton() {
    favoriteButton = (ImageButton) mActivity.findViewById(R.id.button_favorite);
    favoriteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Message.remove();
        // An image not yet among the favorites is added, tracked and counted; one already there is
        // removed, with no tracking or counting.
        if (!wallpaperData.isFavorite(mContext, getImageId())) {
          wallpaperData.addFavorite(mContext, getImageId());
          Message.show(mActivity, mContext.getString(R.string.toast_add_favorite));
          globals.eventTracking("Navigation", "Favorite", "Favorite: " + String.valueOf(getImageId()));
          Globals.favoriteCount++;
          showEventByAction();
        } else {
          wallpaperData.removeFavorite(mContext, getImageId());
          Message.show(mActivity, mContext.getString(R.string.toast_remove_favorite));
        }
        // Runs after both branches, so the parent's favorite icon and category list always match
        // the new state.
        mParent.changeFavoriteIconVisibility();
        mParent.updateCategoryList();
      }
    });
  }

  private void setShareButton() {
    shareButton = (ImageButton) mActivity.findViewById(R.id.button_share);
    shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Message.remove();
        // The current page's image must be fully loaded, because its bitmap is what gets shared.
        if (!getPagerAdapter().isLoadedImageView()) {
          Message.show(mActivity, mContext.getString(R.string.toast_still_loading));
        } else if (imageManager.canUseSd()) {
          String shareChooserTitle = mContext.getString(R.string.share_chooser_title);
          String shareTitle = mContext.getString(R.string.share_android_wallpaper);
          String shareMessage = mContext.getString(R.string.share_android_wallpaper) + " " + mContext.getString(R.string.share_by) + " " + mContext.getString(R.string.share_app_name) + " https://play.google.com/store/apps/details?id=net.norvadex.beautifulwallpapers";
          String sharedAlbumTitle = mContext.getString(R.string.app_name) + mContext.getString(R.string.parentheses_start) + mContext.getString(R.string.share_shared_album_title) + mContext.getString(R.string.parentheses_end);
          Bitmap bitmap = getPagerAdapter().getCurrentBitmap();
          // The URI is made from the current bitmap and the title built above: the app name
          // followed by the shared-album title in parentheses.
          Uri savedImageURI = imageManager.getImageUri(mContext, bitmap, sharedAlbumTitle);
          // Only Error throwables are caught here. The finally block records the share event
          // whether or not shareImageAndText threw.
          try {
            SocialManager.shareImageAndText(mActivity, shareChooserTitle, shareTitle, shareMessage, savedImageURI);
          } catch (Error e) {
            Globals.getInstance().eventTracking("Error", "Share", "Share error");
          } finally {
            globals.eventTracking("Navigation", "Share", "Share: " + String.valueOf(getImageId()));
          }
        } else {
          Message.show(mActivity, mContext.getString(R.string.toast_sd_required_error));
          globals.eventTracking("Error", "Share", "SD Card is required");
        }
      }
    });
  }

  private void setWallpaperSetButton() {
    wallpaperSetButton = (ImageButton) mActivity.findViewById(R.id.button_wallpaper_set);
    wallpaperSetButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Message.remove();
        if (!getPagerAdapter().isLoadedImageView()) {
          Message.show(mActivity, mContext.getString(R.string.toast_still_loading));
        } else if (imageManager.canUseSd()) {
          // Asks for confirmation first. The negative button has no listener and the dialog is
          // cancelable, so No or a back press simply dismisses it.
          AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
          alertDialogBuilder.setTitle(mContext.getString(R.string.alert_wallpaper_set_title));
          alertDialogBuilder.setMessage(mContext.getString(R.string.alert_wallpaper_set_message));
          alertDialogBuilder.setPositiveButton(mContext.getString(R.string.alert_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
              // Checked again at tap time, because the bitmap is read when Yes is pressed, not
              // when the dialog opened.
              if (!getPagerAdapter().isLoadedImageView()) {
                Message.show(mActivity, mContext.getString(R.string.toast_still_loading));
              } else {
                Bitmap bitmap = getPagerAdapter().getCurrentBitmap();
                try {
                  ImageManager.setWallpaperByBitmap(mContext, bitmap);
                } catch (Error e) {
                  Message.show(mActivity, mContext.getString(R.string.toast_wallpaper_set_error));
                  Globals.getInstance().eventTracking("Error", "Set as Wallpaper", "Set as Wallpaper error");
                  // Returning here skips the success toast, the saved copy, the tracking and the
                  // wallpaperSetCount bump.
                  return;
                }
                Message.show(mActivity, mContext.getString(R.string.toast_wallpaper_set_complete));
                // Once the wallpaper is set, a copy is also saved when storage is usable. A
                // failure there is only logged and tracked, and the action still counts as a
                // success.
                if (imageManager.canUseSd()) {
                  try {
                    imageManager.save(mContext, bitmap, mContext.getString(R.string.app_name));
                  } catch (Error e) {
                    Log.e("Error", e + "");
                    globals.eventTracking("Error", "Set as Wallpaper", "SD Card not ready");
                  }
                }
                globals.eventTracking("Navigation", "Set as Wallpaper", "Set as Wallpaper: " + getImageId());
                Globals.wallpaperSetCount++;
                showEventByAction();
              }
            }
          });
          alertDialogBuilder.setNegativeButton(mContext.getString(R.string.alert_no), null);
          alertDialogBuilder.setCancelable(true);
          AlertDialog alertDialog = alertDialogBuilder.create();
          alertDialog.show();
        } else {
          Message.show(mActivity, mContext.getString(R.string.toast_sd_required_error));
          globals.eventTracking("Error", "Set as Wallpaper", "SD Card is required");
        }
      }
    });
  }

  private void setSaveButton() {
    saveButton = (ImageButton) mActivity.findViewById(R.id.button_save);
    saveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Message.remove();
        if (!getPagerAdapter().isLoadedImageView()) {
          Message.show(mActivity, mContext.getString(R.string.toast_still_loading));
        } else {
          Bitmap bitmap = getPagerAdapter().getCurrentBitmap();
          if (imageManager.canUseSd()) {
            try {
              imageManager.save(mContext, bitmap, mContext.getString(R.string.app_name));
            } catch (Error e) {
              Message.show(mActivity, mContext.getString(R.string.toast_save_error));
              globals.eventTracking("Error", "Save", "Save error");
              // An Error from save ends the handler here, so neither the success toast, the
              // tracking nor saveCount changes.
              return;
            }
            Message.show(mActivity, mContext.getString(R.string.toast_save_complete));
            globals.eventTracking("Navigation", "Save", "Save: " + String.valueOf(getImageId()));
            Globals.saveCount++;
            showEventByAction();
          } else {
            Message.show(mActivity, mContext.getString(R.string.toast_sd_required_error));
            globals.eventTracking("Error", "Save", "SD Card is required");
          }
        }
      }
    });
  }

  @Override
  public void clear() {
    if (favoriteButton != null) {
      favoriteButton.setOnClickListener(null);
    }
    favoriteButton = null;
    if (shareButton != null) {
      shareButton.setOnClickListener(null);
    }
    shareButton = null;
    if (wallpaperSetButton != null) {
      wallpaperSetButton.setOnClickListener(null);
    }
    wallpaperSetButton = null;
    if (saveButton != null) {
      saveButton.setOnClickListener(null);
    }
    saveButton = null;
    mLayout = null;
    mParent = null;
    imageManager = null;
    mContext = null;
    mActivity = null;
  }
}
