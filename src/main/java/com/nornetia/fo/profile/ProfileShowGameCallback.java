/*
 * Receives the profile's show-game data and closes the loading dialog. For ReturnCode 0, it stores
 * the model on the fragment, saves it and updates the game entry.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.profile.model.ShowGameModel;
import com.quararex.dna.model2.BaseModel;

class ProfileShowGameCallback implements com.android.volley.Response.Listener<BaseModel<ShowGameModel>> {
    final ProfileFragment owner;

    ProfileShowGameCallback(ProfileFragment paramProfileFragment) {
        owner = paramProfileFragment;
    }

    public void onResponse(BaseModel<ShowGameModel> paramBaseModel) {
        if (owner.loadingDialog != null)
            owner.loadingDialog.dismiss();
        if ((paramBaseModel != null) && (paramBaseModel.ReturnCode == 0)) {
            owner.showGame = paramBaseModel.ReturnObject;
            // With code 0 and a null ReturnObject, showGame becomes null, but nothing is saved or
            // redrawn.
            if (owner.showGame != null) {
                ShowGameModel.setShowGame(owner.activity, owner.showGame);
                owner.updateGameEntry();
            }
        }
    }
}
