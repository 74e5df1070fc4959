/*
 * Confirm-dialog listener whose confirm button calls the activity's batchDelete, while the cancel
 * button takes no action.
 */
package com.nornetia.fo.dynamic;

/**
 * 重试回调
 *
 */
class FavoriteRetryListener implements com.common.ui.dialog.ConfirmDialog.OnButtonClickListener {
	
	final FavoriteArticleActivity activity;
	
	FavoriteRetryListener(FavoriteArticleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() {
		activity.batchDelete();
	}
	
	@Override
	public void onCancel() {
	}
	
}
