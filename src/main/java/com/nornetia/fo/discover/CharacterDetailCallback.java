/*
 * Stores the character from the detail request on CharacterDetailActivity3 after dismissing its
 * loading dialog. A non-zero return code only shows the server message.
 */
package com.nornetia.fo.discover;

import com.android.volley.Response.Listener;
import com.nornetia.fo.discover.model.BaseCharacter;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class CharacterDetailCallback implements Listener<BaseModel<BaseCharacter>> {
	CharacterDetailActivity3 activity;

	CharacterDetailCallback(CharacterDetailActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseModel<BaseCharacter> response) {
		if (null != activity.loadingDialog) {
			activity.loadingDialog.dismiss();
		}

		if (null != response) {
			if (response.ReturnCode == 0) {
				activity.character = response.ReturnObject;
			} else {
				ToastUtils.show(activity.activity, response.Message);
			}
		}

		// Runs on every path, even for a null response or an error code, so the screen is drawn
		// from whatever character it already holds.
		activity.fillCharacterInfo();
	}
}
