/*
 * Shows the pictures of one chat room in a pull-to-refresh grid, loading them a page at a time
 * through ChatDataTask action 23 with the room id from the intent. onCreate loads page 1, and
 * pulls from the bottom go through RoomAlbumRefreshListener. onResult appends each non-empty page
 * to the list the adapter shows.
 */
package com.nornetia.fo.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nornetia.fo.R;
import com.nornetia.fo.chat.adapter.AlbumAdapter;
import com.nornetia.fo.chat.db.ChatDataTask;
import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.quararex.dna.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomAlbumActivity extends BaseActionBarActivity implements
        ChatDataTask.ResultCallback {

    private String roomId;
    private PullToRefreshGridView gridView;
    private View footerView;

    /**
     * The next page to treat as new. onResult raises it after each non-empty page, and old items
     * are cleared only while it is 1.
     */
    int currentPage = 1;
    private List<BaseFileOption> albums = new ArrayList<BaseFileOption>();
    private boolean canLoadMore = true;
    boolean isLastPage = false;
    private AlbumAdapter albumAdapter;
    private boolean bottomToastShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dn_room_album_list_layout);
        roomId = getIntent().getStringExtra("room_id");

        initViews();

        albumAdapter = new AlbumAdapter(activity, albums);
        gridView.setAdapter(albumAdapter);
        loadAlbum(1, true);
    }

    private void initViews() {
        // 设置标题
        if (titleView != null) {
            titleView.setText("聊天图片");
        }

        gridView = (PullToRefreshGridView) findViewById(R.id.base_lv);
        // Only pulling up from the bottom of the grid triggers the refresh listener.
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gridView.setOnRefreshListener(new RoomAlbumRefreshListener(this));

        View emptyView = LayoutInflater.from(activity).inflate(R.layout.dn_global_empty_view, null);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.dn_empty_text_tv);
        emptyTv.setText(activity.getString(R.string.dn_empty_personal_album_list));
        gridView.setEmptyView(emptyView);
    }

    /**
     * Queues ChatDataTask action 23 with the room id and page as arguments, and the page list
     * arrives in onResult.
     */
    public void loadAlbum(int page, boolean showLoading) {
        ChatDataTask queryRoomTask = new ChatDataTask(activity,
                23, this);
        queryRoomTask.execute(roomId, page);
    }

    /**
     * True only when loading is allowed and the last page has not been reached. At the last page
     * the to_bottom toast appears once per screen.
     */
    private boolean shouldLoadMore() {
        boolean flag = false;

        if (canLoadMore) {
            if (isLastPage) {
                footerView.setVisibility(View.GONE);

                if (!bottomToastShown) {
                    // 只提示一次已至列表底部
                    ToastUtils.showToast(activity,
                            getResources().getString(R.string.to_bottom));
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
                case 23:
                    // The refresh indicator is stopped before any check, so it ends even when the
                    // page is empty.
                    gridView.onRefreshComplete();
                    List<BaseFileOption> list = (List<BaseFileOption>) result
                            .getData();
                    if (list != null && list.size() > 0) {
                        // For example, a first reply of 12 items clears the grid, shows them and
                        // moves currentPage to 2. An empty reply leaves currentPage unchanged and
                        // only shows no_record_label.
                        if (currentPage == 1) {
                            albums.clear();
                        }
                        currentPage++;
                        albums.addAll(list);
                        albumAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(activity,
                                activity.getString(R.string.no_record_label));
                    }
                    break;
            }
        }
    }
}
