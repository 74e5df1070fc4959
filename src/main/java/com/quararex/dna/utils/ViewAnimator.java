package com.quararex.dna.utils;

import android.view.View;

public class ViewAnimator {

	public interface AnimationCallback {
		public void onAnimationEnd(View view);
	}
	
	/**
	 * The callback is reached through AnimatorEndListener with the same view.
	 */
	public static void animateView(final View view,
			final AnimationCallback callback) {
		com.nineoldandroids.view.ViewPropertyAnimator.animate(view).scaleX(2.0f).scaleY(2.0f).alpha(0.0f).setListener(new AnimatorEndListener(view, callback));
	}
}
