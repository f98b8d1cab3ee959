/*
 * Forwards each window focus change from the view tree observer to the player view, passing
 * whether the window now has focus.
 */
package ad.session;

import android.view.ViewTreeObserver;

import com.five_corp.ad.AdPlayerView;

// Android SDK のコールバックから AdPlayerView を操作するハンドラ
public class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final AdPlayerView adView;

    public WindowFocusListener(AdPlayerView adView) {
        this.adView = adView;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        adView.setWindowFocus(hasFocus);
    }
}
