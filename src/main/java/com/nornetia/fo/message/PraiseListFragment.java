/*
 * Shows a paged, pull-to-refresh list of praise entries from the LikeList endpoint, ten per
 * request, with an id cursor. onLazyLoad builds the adapter over the shared items list and
 * requests the first page. Pull gestures go through PraiseRefreshListener, and
 * PraiseResponseListener writes each reply back into items, lastId, canLoad and noMore. canLoad is
 * false while a request is in flight, and noMore is set when a page is empty or fails; hasMore
 * combines both to decide whether a pull-up may fetch another page.
 */
package com.nornetia.fo.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.dynamic.editor.ArticleCacheTask.ResultListener;
import com.nornetia.fo.main.BaseViewActionBar;
import com.nornetia.fo.message.adapter.PraiseArticleAdapter;
import com.nornetia.fo.message.model.BasePraiseArticle;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PraiseListFragment extends BaseViewActionBar implements
        OnClickListener, ResultListener {

    public static PraiseListFragment newInstance() {
        PraiseListFragment fragnment = new PraiseListFragment();
        return fragnment;
    }

    PullToRefreshListView listView;
    PraiseArticleAdapter adapter;
    /**
     * Backing list shared with the adapter; the response listener clears or extends it, then
     * notifies the adapter.
     */
    ArrayList<BasePraiseArticle> items = new ArrayList<BasePraiseArticle>();

    private static final int PAGE_SIZE = 10;
    boolean canLoad = true;
    boolean noMore = false;
    /**
     * Id of the last praise row received; zero requests the first page and tells the response
     * listener to replace items.
     */
    int lastId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.global_list_layout_divider, null);

        listView = (PullToRefreshListView) v.findViewById(R.id.base_lv);
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new PraiseRefreshListener(this));

        View emptyView = LayoutInflater.from(activity).inflate(
                R.layout.dn_global_empty_view, null);
        TextView textView = (TextView) emptyView
                .findViewById(R.id.dn_empty_text_tv);
        textView.setText(activity.getString(R.string.dn_empty_praise_me_list));
        listView.setEmptyView(emptyView);
        return v;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The adapter is created only here, so the response listener checks it for null before
        // notifying.
        adapter = new PraiseArticleAdapter(activity, items);
        listView.setAdapter(adapter);
        loadPraises(true);
    }

    public void loadPraises(boolean isClear) {

        if (isClear) {
            lastId = 0;
        }

        // The first page query ends in ?pageSize=10&lastId=0; if the previous page ended with Id
        // 57, the next one sends lastId=57.
        String url = SignedUrlBuilder.identity(activity,
                "/api/Message/LikeList")
                + "?pageSize=" + PAGE_SIZE + "&lastId=" + lastId;
        canLoad = false;
        if (isClear) {
            lastId = 0;
        }
        // The dialog appears only on a full reload, and the response listener dismisses it on
        // every reply.
        if (loadingDialog != null && isClear) {
            loadingDialog.show();
        }
        Type type = new PraiseTypeToken(this).getType();
        HttpClientApi.getApi(activity, url, null, type,
                new PraiseResponseListener(this), null,
                loadingDialog);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    final boolean hasMore() {
        return canLoad && !noMore;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResult(ResultObject result) {

    }

}
