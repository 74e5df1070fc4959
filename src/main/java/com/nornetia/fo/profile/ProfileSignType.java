/*
 * Gson TypeToken capturing BaseModel<BaseSign> for the fragment's sign request.
 */
package com.nornetia.fo.profile;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.BaseSign;

class ProfileSignType extends TypeToken<BaseModel<BaseSign>> {
	final ProfileFragment owner;

	ProfileSignType(ProfileFragment paramProfileFragment) {
		owner = paramProfileFragment;
	}
}
