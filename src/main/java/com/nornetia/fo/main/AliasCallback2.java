/*
 * Push SDK alias callback that logs the returned result code and alias under AppGuideActivity's
 * tag.
 */
package com.nornetia.fo.main;

import java.util.Set;

import com.quararex.dna.utils.ToastUtils;

class AliasCallback2 implements cn.jpush.android.api.TagAliasCallback {
	private final AppGuideActivity outer;

	AliasCallback2(AppGuideActivity outer) {
		this.outer = outer;
	}

	@Override
	public void gotResult(int arg0, String arg1, Set<String> arg2) {
		ToastUtils.log(AppGuideActivity.TAG2, "setAlias " + arg0 + "," + arg1);
	}
}
