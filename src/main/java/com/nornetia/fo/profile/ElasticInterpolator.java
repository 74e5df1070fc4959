/*
 * Eases out with (t-1)^5 + 1, so 0 maps to 0, 0.5 to 0.96875 and 1 to 1.
 */
package com.nornetia.fo.profile;

import android.view.animation.Interpolator;

final class ElasticInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float paramFloat) {
		float f = paramFloat - 1.0F;
		return f * (f * f * f * f) + 1.0F;
	}
}
