/*
 * Handles the server reply to a character request. A non-zero ReturnCode or a missing ReturnObject
 * only shows the server message. Otherwise the returned character's job, partition, world, level,
 * name and id are copied into the held UserInfo, which is then stored with UserInfo.setUserInfo.
 * The message is then shown and the Android activity is closed, reached through the given
 * GameCharacterActivity's activity field.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.profile.model.CharacterModel;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.ToastUtils;

class CharacterInfoCallback implements com.android.volley.Response.Listener<BaseModel<CharacterModel>> {
    final com.nornetia.fo.profile.GameCharacterActivity activity;
    final UserInfo userInfo;
	
	CharacterInfoCallback(com.nornetia.fo.profile.GameCharacterActivity activity, UserInfo userInfo){
		this.activity = activity;
		this.userInfo = userInfo;
	}
	
	@Override
	public void onResponse(BaseModel<CharacterModel> resp) {
        // ReturnCode 0 with a null ReturnObject still counts as failure, so the copying below
        // never reads a missing object.
        if (resp.ReturnCode != 0 || resp.ReturnObject == null) {
            ToastUtils.show(activity.activity, resp.Message);
        } else {
            if(userInfo != null){ // 更新本地存储的用户信息
                userInfo.JobImage = resp.ReturnObject.JobImage;
                userInfo.JobCode = resp.ReturnObject.JobCode;
                userInfo.PartitionName = resp.ReturnObject.PartitionName;
                userInfo.WorldName = resp.ReturnObject.WorldName;
                userInfo.Level = resp.ReturnObject.Level;
                userInfo.CharacterName = resp.ReturnObject.CharacterName;
                userInfo.CurrentUserCharacterId = resp.ReturnObject.CharacterId;
                // Stored only after every field is copied, so the saved record holds the new
                // character as a whole.
                UserInfo.setUserInfo(activity.activity, userInfo);
            }
            ToastUtils.show(activity.activity, resp.Message);
            activity.activity.finish();
         }
	}
	 
 }
