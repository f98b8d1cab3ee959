/*
 * Shows the given text as a bold toast from a page-navigation layout, at the caller's gravity and
 * offset. The last toast is kept so cancelToast can dismiss it.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.norvadex.beautifulwallpapers.R;

public class PageNaviToast {

    private Activity activity;
    /**
     * Holds only the most recently shown toast.
     */
    private Toast toast;

    public PageNaviToast(Activity activity)
    {
        this.activity = activity;
    }

    public void cancelToast()
    {
        if(toast != null)
            toast.cancel();
    }

    public void showPageNavi(String text,
                             int gravity,
                             int xOffset,
                             int yOffset,
                             boolean longDuration)
    {
        View layout = activity.getLayoutInflater().inflate(R.layout.page_navi_toast_layout,
                null);

        TextView textView = layout.findViewById(R.id.text);
        // Unlike MessageToast, no gravity is set on the text, so it keeps the layout's alignment.
        textView.setText(text);
        textView.setTypeface(null, Typeface.BOLD);

        toast = new Toast(activity);
        toast.setView(layout);
        toast.setDuration(longDuration ? Toast.LENGTH_LONG
                : Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

}
