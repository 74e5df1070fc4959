package com.quararex.dna.utils;

import android.view.View;

public class ViewAnimator {

	public interface AnimationCallback {
		public void onAnimationEnd(View view);
	}
	
	/**
	 * The callback is reached through AnimationEndNotifier with the same view.
	 */
	public static void animateView(final View view,
			final AnimationCallback callback) {
		com.e.c.b_2.a(view).o(2.0f).q(2.0f).s(0.0f).a(new AnimationEndNotifier(view, callback));
	}
}
