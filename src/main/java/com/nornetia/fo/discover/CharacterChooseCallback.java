/*
 * Handles the server reply after a character is chosen on CharacterListActivity. It first
 * dismisses the progress dialog. On a zero return code it hands the returned BaseCharacter back
 * through a result Intent and closes the list screen; any other outcome shows a toast and keeps
 * the screen open.
 */
package com.nornetia.fo.discover;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response.Listener;
import com.nornetia.fo.R;
import com.nornetia.fo.discover.model.BaseCharacter;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class CharacterChooseCallback implements Listener<BaseModel<BaseCharacter>> {

	CharacterListActivity activity;

	CharacterChooseCallback(CharacterListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseModel<BaseCharacter> response) {
		if (null != activity.progressDialog) {
			activity.progressDialog.dismiss();
		}
		if (null != response) {
			if (response.ReturnCode == 0) {
				BaseCharacter newBaseCharacter = response.ReturnObject;

				// 将新的角色信息返回给调用页面
				Intent resultIntent = new Intent();
				resultIntent.putExtra("character", newBaseCharacter);
				// setResult must run before finish, or the caller does not receive the RESULT_OK
				// result and its "character" extra.
				activity.setResult(Activity.RESULT_OK, resultIntent);
				activity.finish();
			} else {
				ToastUtils.show(activity.activity, response.Message);
			}
		} else {
			ToastUtils.show(activity.activity, activity.activity.getString(R.string.unknow_error));
		}
	}
}
