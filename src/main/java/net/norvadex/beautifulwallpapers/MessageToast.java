/*
 * Shows a text message in a custom toast layout at a chosen gravity and offset, with short or long
 * duration. cancel affects only the toast from the latest show.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class MessageToast {
    private Activity mActivity;
    private Toast mToast;

    public MessageToast(Activity activity) {
        mActivity = activity;
    }

    public void show(String message, int gravity, int xOffset, int yOffset, boolean isDurationLong) {
        View layout = mActivity.getLayoutInflater().inflate(R.layout.message_toast_layout, null);
        TextView text = layout.findViewById(R.id.text);
        text.setText(message);

        // A new Toast is built on every call and replaces mToast, so an earlier toast from this
        // object can no longer be cancelled.
        mToast = new Toast(mActivity);
        mToast.setView(layout);
        mToast.setDuration((isDurationLong) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        mToast.setGravity(gravity, xOffset, yOffset);
        mToast.show();
    }

    public void cancel() {
        if (mToast != null) mToast.cancel();
    }
}
