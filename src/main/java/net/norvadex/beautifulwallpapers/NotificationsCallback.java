/*
 * Implements the notifications SDK callback interface with empty handlers, so ready, notification,
 * launch and message-update events are all received and ignored. The context passed in is only
 * stored.
 */
package net.norvadex.beautifulwallpapers;

import android.content.Context;

import com.unicon_ltd.konect.sdk.IKonectNotificationsCallback;

import org.json.JSONObject;

public class NotificationsCallback implements IKonectNotificationsCallback {
  private Context context;

  public NotificationsCallback(Context context) {
    this.context = context;
  }

  @Override
  public void onReady() {}

  @Override
  public void onNotification(String id, String message, JSONObject extra, boolean isRemoteNotification, boolean isBackground) {}

  @Override
  public void onLaunchFromNotification(String id, String message, JSONObject extra) {}

  @Override
  public void onLaunchFromMessage(String id, String message, JSONObject extra) {}

  @Override
  public void onUpdateMessages() {}
}
