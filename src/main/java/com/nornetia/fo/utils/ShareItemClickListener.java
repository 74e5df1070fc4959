/*
 * Handles clicks on the four platform items. The view's tag selects a platform from
 * ShareHelper.tagToMedia, and the post goes through the shared SDK service and the static
 * listener; the popup closes in every case.
 */
package com.nornetia.fo.utils;

import android.view.View;

import com.quararex.dna.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareItemClickListener implements android.view.View.OnClickListener {
	final ShareHelper owner;

	ShareItemClickListener(ShareHelper shareHelper) {
		owner = shareHelper;
	}

	@Override
	public void onClick(View view) {

		String tag = (String) view.getTag();
		if (tag != null) {
			SHARE_MEDIA platform = ShareHelper.tagToMedia.get(tag);
			owner.socialService.postShare(owner.act, platform, ShareHelper.shareListener);
		} else {
			ToastUtils.show(owner.act, "分享失败");
		}
		// 关闭弹窗
		owner.dismissPopup();
	}
}
