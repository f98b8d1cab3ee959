/*
 * Returning true marks every long press as handled, so nothing else acts on it.
 */
package ad.session;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(final View v) {
        // 長押しイベントを消費し、それ以上処理させない。
        return true;
    }
}
