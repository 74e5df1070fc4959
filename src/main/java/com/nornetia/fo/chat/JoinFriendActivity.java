/*
 * Lets the user pick followed users from a paged, pull-to-refresh list and then open a one-to-one
 * chat, create a group chat, or add them to an existing room. Intent extras supply the room id,
 * the room type, and the ids and names of current members. The confirm button leads to code that
 * reads selectedPositions, which is shared with the adapter, and picks the server call. Network
 * replies go to separate callback classes, which can pass rooms or members to enterRoom or
 * addMembers. Those run ChatDataTask actions 8 and 9, and onResult closes the screen when they
 * finish.
 */
package com.nornetia.fo.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.chat.db.ChatDataTask;
import com.nornetia.fo.chat.model.ChatRoom;
import com.nornetia.fo.chat.model.ChatRoomMember;
import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.dynamic.adapter.FriendListAdapter;
import com.nornetia.fo.dynamic.model.BaseFriend;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.StringUtils2;
import com.quararex.dna.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JoinFriendActivity extends BaseActionBarActivity implements
        ChatDataTask.ResultCallback {

    PullToRefreshListView listView;
    private TextView emptyView;

    int currentPage = 1;
    List<BaseFriend> friends = new ArrayList<BaseFriend>();
    FriendListAdapter adapter;
    /**
     * Holds indexes into friends, not user ids. The same list instance is passed to the adapter in
     * init, and confirmSelection reads it.
     */
    List<Integer> selectedPositions;// 选中项目
    View footerView;

    /**
     * Cleared by loadFriends before each request, so shouldLoadMore returns false until something
     * sets it true again.
     */
    boolean canLoadMore = true;
    boolean isLastPage = false;

    /**
     * The room passed to ChatMainActivity when action 8 finishes. onResult reads this field, not
     * the argument given to enterRoom.
     */
    ChatRoom room;
    /**
     * Ids of members already in the chat, or null when the caller did not pass ignore_ids.
     * confirmSelection uses null to tell a fresh chat from one that already exists.
     */
    ArrayList<Integer> ignoreIds;
    private ArrayList<String> ignoreNames;
    private String roomId;
    private int roomType;
    private UserInfo currentUser;
    private boolean bottomToastShown = false;
    private String searchKey;

    private static final int PAGE_SIZE = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.join_friend_list_layout);
        selectedPositions = new ArrayList<Integer>();
        // 获取群聊成员ID
        ignoreIds = getIntent()
                .getIntegerArrayListExtra("ignore_ids");
        // 获取群聊成员用户名
        ignoreNames = getIntent()
                .getStringArrayListExtra("ignore_names");
        roomId = getIntent().getStringExtra("room_id");
        roomType = getIntent().getIntExtra("room_type", 0);

        currentUser = UserInfo.getUserInfo(activity);

        // Without stored user info the list is never built. The screen shows the no_net_work2
        // toast and closes at once.
        if (currentUser != null) {
            init();
        } else {
            ToastUtils.showToast(activity,
                    activity.getResources().getText(R.string.no_net_work2));
            this.finish();
        }
    }

    private void init() {
        this.titleView.setText(getString(R.string.start_chat_label));
        this.rightText.setVisibility(View.VISIBLE);
        this.rightText.setText(getString(R.string.ensure));
        this.rightText.setOnClickListener(new JoinFriendClickListener(this));

        listView = (PullToRefreshListView) this.findViewById(R.id.base_lv);
        // Only pulling down from the top refreshes. Further pages come from the last-item-visible
        // listener set below.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        ListView list = listView.getRefreshableView();

        adapter = new FriendListAdapter(activity, friends);
        adapter.setSelection(selectedPositions, true);
        listView.setAdapter(adapter);

        emptyView = (TextView) findViewById(R.id.empty_tv);
        list.setEmptyView(emptyView);

        footerView = LayoutInflater.from(activity).inflate(
                R.layout.global_list_footer_layout, null);
        // shouldLoadMore hides this footer once the last page is reached.
        list.addFooterView(footerView);
        // 加载数据
        loadFriends(1, true);
        list.setOnItemClickListener(new FriendSelectListener(this));
        listView.setOnRefreshListener(new FriendRefreshListener(this));
        listView.setOnLastItemVisibleListener(new FriendLoadMoreListener(this));
    }

    // 确定加人
    final void confirmSelection() {
        // Selected positions are mapped to the friends' ids and names in the same order, so uids
        // and names always have equal length. An empty friends list yields an empty selection,
        // which just returns RESULT_OK and closes.
        List<Integer> uids = new ArrayList<Integer>();
        List<String> names = new ArrayList<String>();
        if (friends != null && friends.size() > 0) {
            // 获取用户ID
            for (int i = 0; i < selectedPositions.size(); i++) {
                uids.add(friends.get(selectedPositions.get(i)).UserId);
                names.add(friends.get(selectedPositions.get(i)).UserName);
            }
        }
        if (uids.size() > 0) {
            // roomType 1 always adds the users to the existing room, and 0 may open or create a
            // room. Any other value does nothing and leaves the screen open.
            if (roomType == 1) {// 群聊
                joinRoom(roomId, uids);
            } else if (roomType == 0) {// 聊天
                if (ignoreIds == null) {// 未传入已有成员
                    // One selected user opens the one-to-one room with them. Two or more create a
                    // new room named after every selected user followed by the current user, so
                    // selecting A and B gives "A、B、Me".
                    if (uids.size() == 1) {
                        fetchRoomByUser(uids.get(0));
                    } else {
                        StringBuffer nameBuffer = new StringBuffer();
                        for (String name : names) {
                            nameBuffer.append(name).append("、");
                        }
                        nameBuffer.append(currentUser.UserName);
                        createRoom(uids, nameBuffer.toString());
                    }
                } else {
                    // 已有成员不超过2人
                    if (ignoreIds.size() <= 2) {
                        // With at most two existing members, a new room holding both the selected
                        // and the existing users is created instead of growing the old one.
                        // Selecting C into a chat of A and B gives ids [C, A, B] and the name
                        // "C、A、B".
                        if (ignoreIds != null)
                            uids.addAll(ignoreIds);
                        StringBuffer nameBuffer = new StringBuffer();
                        if (ignoreNames != null)
                            names.addAll(ignoreNames);
                        for (String name : names) {
                            nameBuffer.append(name).append("、");
                        }
                        // 去除最后一个、
                        int length = nameBuffer.length();
                        // Drops the trailing separator. names is never empty here because uids is
                        // non-empty and both lists grow together.
                        nameBuffer.delete(length - 1, length);
                        createRoom(uids, nameBuffer.toString());
                    } else {// 已有成员超过2人 (群聊)
                        joinRoom(roomId, uids);
                    }
                }
            }
        } else {// 未选择
            // An empty selection counts as success with no extras, so the caller gets no
            // operate_type.
            this.setResult(RESULT_OK);
            finish();
        }
    }

    // 获取与单个用户的聊天室
    private void fetchRoomByUser(int uid) {
        ToastUtils.log("MyTest", "获取Room及Members");
        if (progressDialog != null) {
            progressDialog.show();
        }
        String url = SignedUrlBuilder.identity(activity,
                HttpClientApi.apiUrl("/api/Chat/GetRoom"));

        // The body is a JSON object with a single userId field. The reply is parsed to the type
        // from RoomTypeToken and handed to SendRoomCallback.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Type type = new RoomTypeToken(this).getType();
        HttpClientApi.postRaw(activity, url, jsonObject.toString(), type,
                new SendRoomCallback(this), null,
                progressDialog);
    }

    // 创建群聊
    private void createRoom(List<Integer> uids, String roomName) {
        ToastUtils.log("MyTest", "获取chatroom");
        if (progressDialog != null) {
            progressDialog.show();
        }
        String url = SignedUrlBuilder.identity(activity,
                HttpClientApi.apiUrl("/api/Chat/CreateChatRoom"));

        JSONObject jsonObject = new JSONObject();
        try {
            // The ids go as a JSON array under toUserIds, for example
            // {"toUserIds":[5,7],"name":"A、B、Me"}. CreateRoomCallback receives the parsed reply.
            jsonObject.put("toUserIds", new JSONArray(uids));
            jsonObject.put("name", roomName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Type type = new CreateRoomTypeToken(this).getType();
        HttpClientApi.postRaw(activity, url, jsonObject.toString(), type,
                new CreateRoomCallback(this), null,
                progressDialog);
    }

    // 向群聊中加入成员
    private void joinRoom(final String roomId, List<Integer> uids) {
        ToastUtils.log("MyTest", "Join chatroom");
        // A missing or empty room id shows get_room_fail and sends nothing, leaving the screen
        // open.
        if (StringUtils2.isEmpty(roomId)) {
            ToastUtils.showToast(activity,
                    activity.getResources().getString(R.string.get_room_fail));
        } else {
            if (progressDialog != null) {
                progressDialog.show();
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("joinUserIds", new JSONArray(uids));
                jsonObject.put("roomId", roomId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = SignedUrlBuilder.identity(activity,
                    HttpClientApi.apiUrl("/api/Chat/JoinRoom"));
            Type type = new RoomMembersTypeToken(this).getType();

            HttpClientApi.postRaw(activity, url, jsonObject.toString(), type,
                    new JoinChatRoomCallback(this), null,
                    progressDialog);
        }
    }

    void enterRoom(ChatRoom room) {
        // Action 8 is handled in onResult, which opens the chat and closes this screen.
        ChatDataTask enterRoomTask = new ChatDataTask(activity,
                8, this);
        List<ChatRoom> param = new ArrayList<ChatRoom>();
        param.add(room);

        enterRoomTask.execute(param);
    }

    void addMembers(List<ChatRoomMember> members) {
        // Action 9 finishes in onResult, which just returns RESULT_OK and closes.
        ChatDataTask updateRoomMemberTask = new ChatDataTask(activity,
                9, this);
        updateRoomMemberTask.execute(members);
    }

    // 刷新好友列表
    public void loadFriends(int page, boolean showLoading) {
        // 获取我关注的人
        String attentionListUrl = SignedUrlBuilder.identity(activity, "/api/FriendShips/AttentionList");
        // Query parameters are appended by hand. Page 2 with no search gives
        // ?pageSize=10&page=2&key=, with key present but empty. A non-blank searchKey is appended
        // as it is, untrimmed.
        StringBuffer url = new StringBuffer(attentionListUrl);
        url.append("?pageSize=").append(PAGE_SIZE);
        url.append("&page=").append(page);

        if (searchKey != null && !"".equals(searchKey.trim())) {
            url.append("&key=").append(searchKey);
        } else {
            url.append("&key=");
        }

        // Makes shouldLoadMore return false from here on, so repeated last-item events request no
        // more pages until the flag is set again.
        canLoadMore = false;
        if (progressDialog != null && showLoading) {
            progressDialog.show();
        }
        Type type = new FriendListTypeToken(this).getType();
        HttpClientApi.getApi(activity, url.toString(), null, type,
                new FriendListCallback(this, page), null,
                progressDialog);

    }

    /**
     * Returns true only when loading is not blocked and the last page has not been reached. At the
     * last page it hides the footer and shows the to_bottom toast once per screen.
     */
    final boolean shouldLoadMore() {
        boolean flag = false;

        if (canLoadMore) {
            if (isLastPage) {
                footerView.setVisibility(View.GONE);

                if (!bottomToastShown) {
                    // 只提示一次已至列表底部
                    ToastUtils.showToast(activity, getResources().getString(R.string.to_bottom));
                    bottomToastShown = true;
                }
            } else {
                flag = true;
            }
        }

        return flag;
    }

    @Override
    public void onResult(ResultObject result) {
        if (result != null) {
            switch (result.getAction()) {
                case 8:
                    // Opens ChatMainActivity with the room field and reports operate_type 13 to
                    // the caller before closing.
                    BuilderIntent intent = new BuilderIntent(activity,
                            ChatMainActivity.class).withExtra("room",
                            room);

                    activity.startActivity(intent);
                    Intent data = new Intent();
                    data.putExtra("operate_type",
                            13);
                    setResult(RESULT_OK, data);
                    this.finish();
                    break;
                case 9:
                    this.setResult(RESULT_OK);
                    this.finish();
                    break;
            }
        }
    }
}
