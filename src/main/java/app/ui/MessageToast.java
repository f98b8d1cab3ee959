/*
 * Shows a custom toast with bold, centered text at a gravity and offset chosen by the caller. It
 * keeps the last toast shown so cancelToast can dismiss it.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.norvadex.beautifulwallpapers.R;

public class MessageToast {

    private Activity activity;
    /**
     * Holds only the newest toast. Toasts from earlier calls can no longer be cancelled here.
     */
    private Toast toast;

    public MessageToast(Activity activity)
    {
        this.activity = activity;
    }

    public void cancelToast()
    {
        if(toast != null)
            toast.cancel();
    }

    public void showMessage(String message,
                            int gravity,
                            int xOffset,
                            int yOffset,
                            boolean longDuration)
    {
        View layout = activity.getLayoutInflater().inflate(R.layout.message_toast_layout,
                null);

        TextView text = layout.findViewById(R.id.text);
        text.setGravity(Gravity.CENTER);
        text.setText(message);
        text.setTypeface(null, Typeface.BOLD);

        // A fresh Toast is made on every call and replaces the stored one.
        toast = new Toast(activity);
        toast.setView(layout);
        toast.setDuration(longDuration ? Toast.LENGTH_LONG
                : Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

}
