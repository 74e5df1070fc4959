package com.nornetia.fo.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.nornetia.fo.message.adapter.BroadcastAdapter;
import com.nornetia.fo.message.model.BaseBroadcast;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * System messages, newest first, a page at a time after the SystemMessageId of the last row.
 */
public class BroadcastListActivity extends BaseActionBarActivity {
    private static final int PAGE_SIZE = 10;

    PullToRefreshListView listView;
    View footerView;
    BroadcastAdapter adapter;
    List<BaseBroadcast> broadcasts = new ArrayList<BaseBroadcast>();
    int lastId = 0;
    /** True once a page came back empty or failed: no more pages until a pull-down. */
    boolean loading = false;
    /** False while a request is pending. */
    boolean hasMore = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_list_layout_divider);
        if (titleView != null) {
            titleView.setText(R.string.broadcast_list_label);
        }
        listView = (PullToRefreshListView) findViewById(R.id.base_lv);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        footerView = LayoutInflater.from(activity).inflate(R.layout.global_list_footer_layout, null);
        footerView.setVisibility(View.GONE);
        listView.getRefreshableView().addFooterView(footerView);
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.dn_global_empty_view, null);
        ((TextView) emptyView.findViewById(R.id.dn_empty_text_tv)).setText(R.string.dn_empty_message_list);
        listView.setEmptyView(emptyView);
        adapter = new BroadcastAdapter(activity, broadcasts);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new BroadcastRefreshListener(this));
        listView.setOnLastItemVisibleListener(new BroadcastLoadMoreListener(this));
        listView.setOnItemClickListener(new BroadcastItemClickListener(this));
        loadBroadcasts(true);
    }

    final boolean shouldShowFooter() {
        return hasMore && !loading;
    }

    final void loadBroadcasts(boolean showDialog) {
        hasMore = false;
        if (showDialog && progressDialog != null) {
            progressDialog.show();
        }
        String url = SignedUrlBuilder.identity(activity, "/api/Message/SystemMessages")
                + "?pageSize=" + PAGE_SIZE + "&lastId=" + lastId;
        HttpClientApi.getApi(activity, url, null, new BroadcastTypeToken(this).getType(),
                new BroadcastResponseListener(this), null, progressDialog);
    }
}
