package net.norvadex.tween;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class TweenManager {
	
	/**
	 * Start a fade in or fade out animation for the specified View
	 * 
	 * @param target The view to animate
	 * @param duration Animation duration for one whole interval (fade in or out)
	 * @param offset Animaton start offset
	 * @param isFadeIn if true, the view become visible, else it become invisible
	 */
	public static void startFadeAnimation(View target, int duration,
			int offset, boolean isFadeIn) {
		
		AlphaAnimation anim = new AlphaAnimation((isFadeIn) ? 0f : 1f,
				(isFadeIn) ? 1f : 0f);
		
		anim.setDuration(duration);
		anim.setStartOffset(offset);
		anim.setFillBefore(false);
		// This keeps the final alpha after the animation ends.
		anim.setFillAfter(true);
		target.startAnimation(anim);
	}
	
	/**
	 * Start a slide in or slide out animation for the specified View
	 * 
	 * @param target The view to animate
	 * @param duration Animation duration for one whole interval (slide in or out)
	 * @param offset Animation start offset
	 * @param defX The default X position of the target view
	 * @param aimX X position to which the animation target
	 * @param defY The default Y position of the target view
	 * @param aimY Y position to which the animation target
	 */
	public static void startSlideAnimation(View target, int duration,
			int offset, float defX, float aimX, float defY, float aimY) {
		
		// These are pixel offsets from the view's laid-out position, not screen coordinates.
		TranslateAnimation anim = new TranslateAnimation(defX, aimX, defY, aimY);
		
		anim.setDuration(duration);
		anim.setStartOffset(offset);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		target.startAnimation(anim);
	}
	
	/**
	 * Start a bound animation for the specified View: it scales up
	 * around its center and then back down to its original size.
	 * 
	 * @param target The view to animate
	 * @param duration Animation duration for one direction (
	 * from size 1f to maxScaleBound or from maxScaleBound to size 1f)
	 * @param offset Animation start offset
	 * @param MaxScaleBound maximum bound scale durng the animation process
	 */
	public static void startBoundAnimation(View target, int duration,
			int offset, float MaxScaleBound) {
		
		// The pivot is in pixels from the view's current size, so a view not yet laid out scales
		// from its top-left corner.
		ScaleAnimation anim = new ScaleAnimation(1f, MaxScaleBound, 1f,
				MaxScaleBound, target.getWidth()/2, target.getHeight()/2);
		
		anim.setDuration(duration);
		anim.setStartOffset(offset);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		
		// The set composes its children, so shrinking by the inverse cancels the grow step. For
		// example, a bound of 1.5 ends at 1.5 × 0.667 = 1.0.
		ScaleAnimation endAnim = new ScaleAnimation(1f, 1f / MaxScaleBound, 1f,
				1f / MaxScaleBound, target.getWidth()/2, target.getHeight()/2);
		
		endAnim.setDuration(duration);
		endAnim.setInterpolator(new DecelerateInterpolator());
		// The shrink starts only once the grow step ends. For example, offset 100 and duration 300
		// start it at 400 ms.
		endAnim.setStartOffset(offset + duration);
		
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(anim);
		set.addAnimation(endAnim);
		
		target.startAnimation(set);
	}
	
	

}
