/*
 * Receives the game list for GameCharacterActivity and always closes the progress dialog first. A
 * zero ReturnCode appends the returned games to the activity's list and refreshes its adapter; any
 * other code shows the server's Message as a short toast.
 */
package com.nornetia.fo.profile;

import com.android.volley.Response;
import com.nornetia.fo.profile.model.GameModel;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class GameListCallback implements Response.Listener<BaseModel<List<GameModel>>> {
    final GameCharacterActivity activity;

    GameListCallback(GameCharacterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseModel<List<GameModel>> result) {
        activity.dismissProgressDialog();
        if (result.ReturnCode == 0) {
            activity.gameList.addAll(result.ReturnObject);
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(activity.context, result.Message);
        }
    }
}
