/*
 * Shows one centred short message at a time through a single static toast.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.view.Gravity;

class Message {
    private static MessageToast toast;

    public static void show(Activity activity, String message) {
        // Cancelling the previous toast first keeps messages from queuing behind each other.
        remove();
        toast = new MessageToast(activity);
        toast.show(message, Gravity.CENTER, 0, 0, false);
    }

    public static void remove() {
        if (toast != null) toast.cancel();
    }
}
