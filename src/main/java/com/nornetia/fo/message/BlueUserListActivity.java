package com.nornetia.fo.message;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.nornetia.fo.message.adapter.BlueUserAdapter;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The blue (verified) users, with a follow button or their unread count; redrawn when the counts
 * change.
 */
public class BlueUserListActivity extends BaseActionBarActivity {
    ListView listView;
    BlueUserAdapter adapter;
    List<UserInfo> users = new ArrayList<UserInfo>();
    BroadcastReceiver statusReceiver = new StatusChangeReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blue_user_list_layout);
        if (titleView != null) {
            titleView.setText(R.string.blue_user_list_label);
        }
        listView = (ListView) findViewById(R.id.user_lv);
        adapter = new BlueUserAdapter(activity, users);
        listView.setAdapter(adapter);
        registerReceiver(statusReceiver, new IntentFilter("com.nornetia.fo.ACTION_MESSAGE_STATUS_CHANGED"));
        if (progressDialog != null) {
            progressDialog.show();
        }
        String url = SignedUrlBuilder.identity(activity, "/api/Message/BlueUserList");
        HttpClientApi.getApi(activity, url, null, new UserListTypeToken(this).getType(),
                new UserListResponseListener(this), null, progressDialog);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(statusReceiver);
        super.onDestroy();
    }
}
