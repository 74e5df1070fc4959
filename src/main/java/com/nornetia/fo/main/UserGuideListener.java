package com.nornetia.fo.main;

import com.nornetia.fo.utils.UserGuide;

class UserGuideListener implements UserGuide.GuideDismissListener {

	final MainActivity activity;

	UserGuideListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Records in cacheStore under user_guide_main that the main guide has been dismissed.
	 */
	@Override
	public void onGuideDismissed() {
		activity.cacheStore.put("user_guide_main", true);
	}
}
