/*
 * Cycles images through a container on the host's handler. Each run shows the image for the
 * current slot, creating and caching its view on first use, advances the index, and reschedules
 * itself after the layout's interval. With looping on, the index wraps back to the first slot.
 * Without it, the run that shows the last image posts no further run.
 */
package ad.session;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ad.layout.AdLayout;
import ad.model.AdSlot;
import com.five_corp.ad.AdHostLayout;
import com.five_corp.ad.SafeRunnable;
import com.five_corp.ad.ViewUtils;

// ImageCarousel: 指定間隔ごとに画像を変えるクラス
public class ImageCarousel extends SafeRunnable {
    public final AdHostLayout host;
    public final AdLayout slots;
    public final FrameLayout container;
    public final ImageView[] images;
    public int index;

    public ImageCarousel(AdHostLayout host, AdLayout slots, FrameLayout container) {
        this.host = host;
        this.slots = slots;
        this.container = container;
        this.images = new ImageView[slots.items.size()];
        this.index = 0;
    }

    @Override
    public void runSafely() {
        // すでに生成済みの画像を取得
        ImageView nextImage = this.images[this.index];
        // Views are built lazily and kept in images, so a looping carousel creates each view only
        // once.
        if (nextImage == null && this.slots.items.size() > this.index) {
            AdSlot nextSlot = this.slots.items.get(this.index);
            this.images[this.index] = this.host.resources.imageLoader.createImageView(this.host.appContext, nextSlot);
            nextImage = this.images[this.index];
        }

        // 今表示している画像を container から remove
        for (int i = 0; i < this.container.getChildCount(); i++) {
            View child = this.container.getChildAt(i);
            ViewUtils.removeFromParent(child);
        }

        // nextImage を container に add
        this.container.addView(nextImage, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        this.index++;

        // With three slots, showing index 2 moves index to 3. Looping resets it to 0; otherwise 3
        // fails the check below and no further run is posted.
        if (this.index >= this.slots.items.size()) {
            if (this.slots.loop) {
                this.index = 0;
            }
        }

        // タイマーは表示する画像があるときだけ設定
        if (this.index < this.slots.items.size()) {
            this.host.handler.postDelayed(this, this.slots.interval);
        }
    }
}
