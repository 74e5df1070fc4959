/*
 * Gson TypeToken capturing BaseModel<List<BaseToolMenu>>, so the list's element type survives
 * erasure when parsing.
 */
package com.nornetia.fo.profile;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.profile.model.BaseToolMenu;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class ProfileToolMenuType extends TypeToken<BaseModel<List<BaseToolMenu>>> {
	final ProfileFragment owner;

	ProfileToolMenuType(ProfileFragment paramProfileFragment) {
		owner = paramProfileFragment;
	}
}
