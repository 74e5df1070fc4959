/*
 * Logs the result code and alias reported back after a JPush alias is set, under the activity's
 * log tag; the returned tags are ignored.
 */
package com.nornetia.fo.main;

import cn.jpush.android.api.TagAliasCallback;
import com.quararex.dna.utils.ToastUtils;

import java.util.Set;

class AliasCallback implements TagAliasCallback {

	final MainActivity activity;

	AliasCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int responseCode, String alias, Set<String> tags) {
		ToastUtils.log(activity.logTag, "setAlias " + responseCode + ","
				+ alias);
	}

}
