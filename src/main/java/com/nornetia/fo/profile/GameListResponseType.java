/*
 * Gson TypeToken subclass that captures BaseModel<List<GameModel>>, so a JSON list reply parses
 * into typed GameModel elements; the activity is only stored.
 */
package com.nornetia.fo.profile;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.profile.model.GameModel;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class GameListResponseType extends TypeToken<BaseModel<List<GameModel>>> {
    final com.nornetia.fo.profile.GameCharacterActivity activity;
    
    GameListResponseType(com.nornetia.fo.profile.GameCharacterActivity activity){
    	super();
    	this.activity = activity;
    }
}
