package com.nornetia.fo.main;

import com.nornetia.fo.utils.UserGuide;

class UserGuideListener implements UserGuide.GuideDismissListener {

	final MainActivity activity;

	UserGuideListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Records in prefs under user_guide_main that the main guide has been dismissed.
	 */
	@Override
	public void onGuideDismissed() {
		activity.prefs.put("user_guide_main", true);
	}
}
