package com.nornetia.fo.main;

/**
 * Load failure is ignored, and whatever is displayed stays.
 */
class AdErrorListener implements com.a.a.r.a_2{
	private final SplashActivityBl activity;
	AdErrorListener(SplashActivityBl activity){
		this.activity = activity;
	}
	@Override
	public void a(com.a.a.w arg0) {

	}

}
