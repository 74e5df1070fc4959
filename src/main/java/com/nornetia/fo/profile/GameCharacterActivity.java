/*
 * Lists games so the user can pick a character to bind to the account. onCreate builds the
 * pull-to-refresh list over gameList, sets the title bar and a right-hand button whose
 * BindRoleClickListener gets this activity, then requests the game list with a progress dialog.
 * The adapter holds the current selection: the checked box and the game, partition, world and
 * character ids. updateCharacter posts that selection as JSON to the UpdateCharacter endpoint.
 */
package com.nornetia.fo.profile;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.nornetia.fo.main.BaseActionBarFragmentActivity;
import com.nornetia.fo.profile.gamelist.GameListAdapter;
import com.nornetia.fo.profile.model.GameModel;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GameCharacterActivity extends BaseActionBarActivity {

    private PullToRefreshListView listView;
    GameListAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so it has to be changed in place; a new
     * list assigned here would not reach the adapter.
     */
    List<GameModel> gameList = new ArrayList<GameModel>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dn_activity_game_character);

        initViews();
        loadGames();
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.base_lv);
        adapter = new GameListAdapter(this, 0, gameList);
        listView.setAdapter(adapter);

        titleView.setVisibility(View.VISIBLE);
        titleView.setText("绑定角色");
        rightText.setText("绑定");
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(new BindRoleClickListener(this));
    }

    public void updateCharacter() {
        // Posts only when a box exists and is checked and a character id other than -1 is
        // selected; otherwise the call does nothing and shows nothing.
        if (adapter.selectedBox != null && adapter.selectedBox.isChecked() && adapter.selectedCharacterId != -1) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Every id is sent as a JSON string by concatenating it with an empty string.
                jsonObject.put("partitionId", adapter.selectedPartitionId + "");
                jsonObject.put("worldId", adapter.selectedWorldId + "");
                jsonObject.put("characterId", adapter.selectedCharacterId + "");
                jsonObject.put("gameId", adapter.selectedGameId + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = SignedUrlBuilder.identity(activity, HttpClientApi.apiUrl("/api/User/UpdateCharacter"));
            UserInfo userInfo = UserInfo.getUserInfo(activity);
            // The activity field must be a BaseActionBarFragmentActivity, or this cast throws
            // before the request is sent; its progress dialog is handed to the request.
            HttpClientApi.postRaw(activity, url, jsonObject.toString(), new CharacterResponseType(this).getType(),
                 new CharacterInfoCallback(this, userInfo), null, ((BaseActionBarFragmentActivity)activity).progressDialog );
        }
    }

    void loadGames() {
        // The dialog is shown before the request and passed along as its last argument.
        showProgressDialog();
        HttpClientApi.getApi(this, SignedUrlBuilder.identity(this, "/api/GameInfo/Games"), null,
                new GameListResponseType(this).getType(), new GameListCallback(this),
                new GameCharacterErrorListener(this), progressDialog);

    }

}
