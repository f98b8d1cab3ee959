/*
 * Animates an ad view's height: each animator frame writes the animated value into one shared
 * LayoutParams and reapplies it through adView.e, logging failures instead of throwing.
 */
package ad.session;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final com.five_corp.ad.p_2 adView;
    public final ViewGroup.LayoutParams layoutParams;

    public HeightAnimatorUpdateListener(final com.five_corp.ad.p_2 adView, final ViewGroup.LayoutParams layoutParams) {
        this.adView = adView;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        try {
            // The animator must produce Integer values; any other type makes this cast throw,
            // which the catch only logs.
            final int newHeight = (Integer) valueAnimator.getAnimatedValue();
            this.layoutParams.height = newHeight;
            this.adView.e.setLayoutParams(this.layoutParams);
        } catch (Throwable t) {
            ErrorLogger.logException(t);
        }
    }
}
