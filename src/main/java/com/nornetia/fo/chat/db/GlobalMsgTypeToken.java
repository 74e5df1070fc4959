package com.nornetia.fo.chat.db;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.chat.model.GlobalMsgModule;
import com.quararex.dna.model2.BaseModel;

/**
 * Gson type token that captures BaseModel<GlobalMsgModule.BaseMsgModule> for the push reply; owner
 * is only stored.
 */
class GlobalMsgTypeToken extends TypeToken<BaseModel<GlobalMsgModule.BaseMsgModule>>{

    final GlobalMessageListener owner;
	GlobalMsgTypeToken(GlobalMessageListener owner){
		this.owner = owner;
    }
	
}
