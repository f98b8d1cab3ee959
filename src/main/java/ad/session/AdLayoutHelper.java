/*
 * Builds an ad unit for a custom layout, wraps it in a host view and a controller, and adds the
 * host to the caller's container. It then sizes that host to the video's aspect ratio. Both sizing
 * methods read the host's aspect ratio and do nothing useful while it is null: scaleWidth returns
 * 0 and fitLayout returns early.
 */
package ad.session;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import ad.data.AdOptions;
import ad.layout.AspectRatio;
import ad.unit.AdView2;
import com.five_corp.ad.AdController;
import com.five_corp.ad.AdHostLayout;
import com.five_corp.ad.AdLayoutType;
import com.five_corp.ad.AdState;

public class AdLayoutHelper {
    public final AdView2 ad;
    public final AdContext context;
    public final AdController controller;
    public final AdHostLayout view;

    public static final AdLayoutType layoutType = AdLayoutType.CUSTOM_LAYOUT;

    /**
     * Gives the height for a width under the video's aspect ratio, or 0 when the controller is not
     * loaded or no ratio is known. For example, width 320 at 16:9 gives 320*9/16 = 180, and
     * integer division drops any fraction.
     */
    public int scaleWidth(int width) {
        int scaledHeight = 0;

        // ロード済みの場合のみアスペクト比から計算
        if (controller.getState() == AdState.LOADED) {
            AspectRatio videoSize = this.view.aspectRatio;
            if (videoSize != null) {
                scaledHeight = width * videoSize.height / videoSize.width;
            }
        }
        return scaledHeight;
    }

    public void fitLayout(int width, int height) {
        AdHostLayout adView = this.view;
        AspectRatio videoSize = adView.aspectRatio;
        if (videoSize == null) {
            return;
        }

        FrameLayout.LayoutParams layout;
        // 動画サイズが FrameLayout にフィットするように調整。
        if (videoSize.width * height < videoSize.height * width) {
            layout = new FrameLayout.LayoutParams(
                    height * videoSize.width / videoSize.height,
                    height,
                    Gravity.CENTER);
        } else {
            layout = new FrameLayout.LayoutParams(
                    width,
                    width * videoSize.height / videoSize.width,
                    Gravity.CENTER);
        }
        adView.setLayoutParams(layout);
    }

    public AdLayoutHelper(Context androidContext, String adUnitId, AdOptions options, FrameLayout adViewContainer, boolean allowMultipleAds, boolean exportAsCamel) {
        this.context = AdServiceLocator.getInstance().context;
        this.ad = this.context.adUnitStore.create(adUnitId, layoutType, allowMultipleAds, exportAsCamel);
        this.view = new AdHostLayout(androidContext, this.context);
        this.controller = new AdController(androidContext, this.context, this.ad, this.view, options);
        // If adding the host fails, the exception goes to the error reporter and is then rethrown,
        // so the caller still sees the failure.
        try {
            adViewContainer.addView(this.view);
        } catch (Exception e) {
            this.context.errorReporter.logError(e);
            throw e;
        }
    }
}
