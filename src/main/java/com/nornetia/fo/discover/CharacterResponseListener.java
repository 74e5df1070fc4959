/*
 * Handles a character-detail response. It dismisses the loading dialog, then either stores
 * ReturnObject as the activity's character when ReturnCode is 0 or toasts the server Message
 * otherwise. It calls fillCharacterInfo in every case, including a null response.
 */
package com.nornetia.fo.discover;

import com.nornetia.fo.discover.model.BaseCharacter;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class CharacterResponseListener implements com.android.volley.Response.Listener<BaseModel<BaseCharacter>> {
    final CharacterDetailActivity activity;

    CharacterResponseListener(CharacterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseModel<BaseCharacter> result) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (result != null) {
            if (result.ReturnCode == 0) {
                // A success with a null ReturnObject still replaces the stored character with
                // null.
                activity.character = result.ReturnObject;
            } else {
                ToastUtils.showText(activity.activity, result.Message);
            }
        }
        activity.fillCharacterInfo();

    }

}
