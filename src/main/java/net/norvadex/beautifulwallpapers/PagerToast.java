/*
 * Wraps a Toast whose view is inflated from a custom layout and shown with the given text,
 * position and short or long duration. Each show builds a new Toast and replaces mToast, so cancel
 * reaches only the most recent one and does nothing before the first show.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class PagerToast {
  private Activity mActivity;
  private Toast mToast;

  public PagerToast(Activity activity) {
    mActivity = activity;
  }

  public void show(String text, int gravity, int offsetX, int offsetY, boolean isLongMessage) {
    View view = mActivity.getLayoutInflater().inflate(R.layout.page_navi_toast_layout, null);
    TextView textView = view.findViewById(R.id.text);
    textView.setText(text);
    mToast = new Toast(mActivity);
    mToast.setView(view);
    mToast.setDuration(isLongMessage ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    mToast.setGravity(gravity, offsetX, offsetY);
    mToast.show();
  }

  public void cancel() {
    if (mToast != null) mToast.cancel();
  }
}
