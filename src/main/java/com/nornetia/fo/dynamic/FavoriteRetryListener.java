package com.nornetia.fo.dynamic;

/**
 * 重试回调
 *
 */
class FavoriteRetryListener implements com.b.a.a.b_2.a_2 {
	
	final FavoriteArticleActivity activity;
	
	FavoriteRetryListener(FavoriteArticleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a() {
		// a() calls batchDelete again. b() does nothing.
		activity.batchDelete();
	}
	
	@Override
	public void b() {
	}
	
}
