package com.nornetia.fo.profile;

import com.a.a.r.b_2;
import com.nornetia.fo.profile.model.GameModel;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class GameListCallback implements b_2<BaseModel<List<GameModel>>> {
    final GameCharacterActivity activity;

    GameListCallback(GameCharacterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(BaseModel<List<GameModel>> result) {
        activity.loadGames();
        if (result.ReturnCode == 0) {
            activity.gameList.addAll(result.ReturnObject);
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(activity.context, result.Message);
        }
    }
}
