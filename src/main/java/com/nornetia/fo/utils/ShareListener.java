/*
 * Receives the SDK's post results for a ShareHelper, records the first successful share with the
 * server and shows a success toast.
 */
package com.nornetia.fo.utils;

import com.nornetia.fo.R;
import com.quararex.dna.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareListener implements SocializeListeners.SnsPostListener {
	final ShareHelper owner;

	ShareListener(ShareHelper shareHelper) {
		owner = shareHelper;
	}

	@Override
	public void onStart() {
		ToastUtils.log(ShareHelper.TAG, "分享开始");
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
		ToastUtils.log(ShareHelper.TAG, "分享完成：platform:" + platform.name() + " eCode:" + eCode);
		// Unregisters itself on any completion, as long as the static listener field is still set.
		if (ShareHelper.shareListener != null) {
			owner.socialService.unregisterListener(this);
		}
		// Once a share has been recorded, later completions return here, skipping the toast and
		// the platform reset below.
		if (owner.shared) {
			return;
		}
		// 200 is the success code; any other code only resets the selected platform.
		if (eCode == 200) {
			if (!owner.shared) {
				owner.shared = true;
				owner.recordShare(platform);
			}
			// 提示分享成功
			ToastUtils.show(owner.act, owner.act.getString(R.string.share_success));
			switch (owner.after) {
			case ShareHelper.MODE_NONE:

				break;
			}
		}

		SocializeConfig.setSelectedPlatfrom(null);
	}
}
