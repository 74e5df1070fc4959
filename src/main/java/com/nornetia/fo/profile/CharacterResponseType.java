/*
 * Gson TypeToken subclass that captures the full generic type BaseModel<CharacterModel>, so a JSON
 * reply parses with its type argument kept; the activity is only stored.
 */
package com.nornetia.fo.profile;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.profile.model.CharacterModel;
import com.quararex.dna.model2.BaseModel;

class CharacterResponseType extends TypeToken<BaseModel<CharacterModel>> {
    final com.nornetia.fo.profile.GameCharacterActivity activity;
    
    CharacterResponseType(com.nornetia.fo.profile.GameCharacterActivity activity){
    	super();
    	this.activity = activity;
    }
}
