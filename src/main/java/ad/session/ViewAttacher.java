/*
 * Keeps one player view inside at most one host at a time. attach moves the view out of its
 * current parent into the new host and records that host. When the host knows its aspect ratio,
 * attach also sizes the view and lays it out within the host's current width and height. A lock
 * serializes calls, and attaching the current host again does nothing.
 */
package ad.session;

import ad.layout.AspectRatio;
import com.five_corp.ad.AdHostLayout;
import com.five_corp.ad.AdPlayerView;
import com.five_corp.ad.ViewUtils;

// ViewAttacher: ViewHost/AdHostLayout のアタッチを責務に持つクラス。
//               ViewHost/AdHostLayout を attach したら、これまで attach されていた ViewHost/AdHostLayout から
//               自動的に detach するようになる。
public class ViewAttacher {
    public final AdPlayerView adView;
    public ViewHost current;
    public final Object lock = new Object();

    public ViewAttacher(AdPlayerView adView) {
        this.adView = adView;
    }

    public void attach(ViewHost next) {
        synchronized (lock) {
            if (current == next) {
                return;
            }
            current = next;

            // adView を ViewHost にくっつける
            ViewUtils.removeFromParent(adView);

            AdPlayerView adView = this.adView;
            ViewHost host = next;

            // The host must be an AdHostLayout; any other ViewHost fails this cast.
            AdHostLayout hostLayout = (AdHostLayout) host;
            hostLayout.addView(adView);
            AspectRatio aspectRatio = hostLayout.aspectRatio;
            if (aspectRatio != null) {
                // パラメタを上書き
                adView.setAdSize(hostLayout.computeAdSize(aspectRatio));
                hostLayout.applyAdSize(adView.getAdSize(), hostLayout.getWidth(), hostLayout.getHeight());
            }
        }


    }
}
