/*
 * Lists the current user's chat rooms, loaded through ChatDataTask action 2, and deletes a room
 * through action 11 from a long-press picker. Both results come back to onResult, which either
 * refills the adapter or, after a delete, broadcasts a room-message flag and reloads. A receiver
 * registered in onCreate and unregistered in onDestroy reloads the list on room broadcasts.
 * Pulling in either direction reloads the whole list, so there is no paging. loadRooms refreshes
 * the user field, which deleteRoom and onResult then rely on.
 */
package com.nornetia.fo.message;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.ui.dialog.PickerDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.chat.db.ChatDataTask;
import com.nornetia.fo.chat.model.ChatRoom;
import com.nornetia.fo.chat.model.ChatRoomEntry;
import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.main.BaseViewActionBar;
import com.nornetia.fo.message.adapter.ChatRoomAdapter;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomListFragment extends BaseViewActionBar implements View.OnClickListener, ChatDataTask.ResultCallback {

    PullToRefreshListView listView;
    ChatRoomAdapter adapter;
    private ArrayList<ChatRoom> rooms = new ArrayList<ChatRoom>();
    /**
     * 当前登录用户
     */
    UserInfo user;
    /**
     * Used only to parse a room's JsonContent for the menu title.
     */
    private Gson gson = new Gson();

    public static ChatRoomListFragment newInstance() {
        ChatRoomListFragment f = new ChatRoomListFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.global_list_layout_divider, null);
        // The adapter wraps rooms, so onResult updates the list through adapter.clear and addAll.
        adapter = new ChatRoomAdapter(activity, rooms);
        listView = (PullToRefreshListView) view.findViewById(R.id.base_lv);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RoomItemClickListener(this));
        // Long-clicks are set on the inner ListView from getRefreshableView, while item clicks go
        // through the wrapper.
        listView.getRefreshableView().setOnItemLongClickListener(new RoomItemLongClickListener(this));
        listView.setOnRefreshListener(new RoomRefreshListener(this));

        View emptyView = LayoutInflater.from(activity).inflate(R.layout.dn_global_empty_view, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.dn_empty_text_tv);
        textView.setText(activity.getString(R.string.dn_empty_message_list));
        listView.setEmptyView(emptyView);

        return view;
    }

    /**
     * Opens a one-item picker for the room at the given adapter index. A missing room shows
     * nothing, and a JsonContent that fails to parse only leaves the title unset.
     */
    void showRoomMenu(int position) {
        ChatRoom room = adapter.getItemAt(position);
        if (room != null) {
            PickerDialog dialog = new PickerDialog(
                    activity);
            ChatRoomEntry entry = null;
            try {
                entry = gson.fromJson(room.JsonContent, ChatRoomEntry.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(entry!=null) {
                dialog.setTitle(entry.RoomName);
            }

            final String roomId = room.RoomId;
            final String deleteRoomString = activity.getResources()
                    .getString(R.string.delete_room_label);			//删除此聊天房间
            // Only one item is offered, so DeleteRoomDialogListener treats pick index 0 as delete.
            String[] items = {deleteRoomString};
            dialog.setItems(items);
            PickerDialog.OnPickListener listener = new DeleteRoomDialogListener(this, roomId);
            dialog.setOnPickListener(listener);
            dialog.show();
        }
    }

    void deleteRoom(String roomId) {
        // user comes from the last loadRooms call; without it, a no-network toast is shown instead
        // of running the task.
        if (user != null) {
            // action 11: delete chat room
            ChatDataTask deleteChatRoomTask = new ChatDataTask(activity, 11, this);
            deleteChatRoomTask.execute(new String[]{roomId});
        } else {
            ToastUtils.show(activity, activity.getResources().getText(R.string.no_net_work2));
        }
    }

    @Override
    public void onLazyLoad() {

        super.onLazyLoad();
        reload();
    }

    private void reload() {
        loadRooms();
    }

    final void loadRooms() {
        // Re-read on each load so that deleteRoom and setMode see the current login.
        user = UserInfo.getUserInfo(activity);
        if (user != null) {
            // action 2: load chat room list
            ChatDataTask task = new ChatDataTask(activity, 2, this);
            task.execute();
        } else {
            // runOnUiThread keeps the refresh-complete call and the toast on the UI thread,
            // whatever thread loadRooms was called from.
            activity.runOnUiThread(new NoNetworkRunnable(this));
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResult(ResultObject result) {
        if (result != null) {
            switch (result.getAction()) {

                case 2:
                    List<ChatRoom> rooms = (List<ChatRoom>) result.getData();
                    // Cleared before the null check, so a null room list leaves the empty view
                    // showing.
                    adapter.clear();
                    if (rooms != null) {

                        adapter.addAll(rooms);
                    }

                    if (user != null) {
                        adapter.setMode(user.UserId);
                    }
                    // Ends the indicator for either pull direction, since both trigger this same
                    // load.
                    listView.onRefreshComplete();
                    break;
                case 11:
                    //通知聊天win
                    Intent intent = new Intent();
                    // This fragment's own receiver reloads on bit 2 of msg_flag, so this broadcast
                    // also leads to a reload besides the direct loadRooms call below.
                    intent.setAction("com.nornetia.fo.HAS_GLOBAL_MSG");
                    intent.putExtra("msg_flag", 2);
                    activity.sendBroadcast(intent);
                    loadRooms();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nornetia.fo.ACTION_MESSAGE_STATUS_CHANGED");
        filter.addAction("com.nornetia.fo.HAS_GLOBAL_MSG");
        filter.addAction("com.nornetia.fo.ACTION_ROOM_INFO_CHANGED");

        // Registered here and unregistered in onDestroy, so broadcasts reach the fragment between
        // those two callbacks.
        activity.registerReceiver(roomReceiver, filter);
    }

    /**
     * Initialized at construction, so it exists before onCreate registers it.
     */
    BroadcastReceiver roomReceiver = new RoomBroadcastReceiver(this);

    @Override
    public void onDestroy() {
        super.onDestroy();

        activity.unregisterReceiver(roomReceiver);
    }


}
