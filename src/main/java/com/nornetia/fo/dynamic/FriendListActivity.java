/*
 * Shows a paged list of users; the "from" extra picks which list to show: contacts for mentions,
 * fans, following, user search, selection, recommended friends or new fans. fromType decides the
 * title, empty text, search bar, multi-select mode and endpoint, and the search screen opens on
 * recommended friends. loadFriends builds each request with page size 10 and hands the reply to
 * FriendListResponseListener with its page. Listener classes get the activity itself; paging state
 * lives in page, canLoadMore and noMoreData, and canLoadMore() decides whether another page may be
 * requested.
 */
package com.nornetia.fo.dynamic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.adapter.FriendListAdapter;
import com.nornetia.fo.dynamic.model.BaseFriend;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.nornetia.fo.message.store.MessageCountStore;
import com.nornetia.fo.widgets.SearchBarView;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FriendListActivity extends BaseActionBarActivity {
    /**
     * Values of the "from" extra; FROM_AT_LIST and FROM_SELECT_LIST turn on multi-select, and
     * FROM_NEW_FANS turns on time mode.
     */
    public static final int FROM_AT_LIST = 1;
    public static final int FROM_FANS_LIST = 2;
    public static final int FROM_ATTENTION_LIST = 3;
    public static final int TYPE_UNUSED_4 = 4;
    public static final int TYPE_UNUSED_5 = 5;
    public static final int FROM_SEARCH_USER = 6;
    public static final int FROM_SELECT_LIST = 7;
    /**
     * Also used as the request type for the first load of the search screen.
     */
    public static final int FROM_RECOMMENDED = 8;
    public static final int FROM_NEW_FANS = 9;
    private static final int TYPE_UNUSED_10 = 10;

    PullToRefreshListView listView;
    FriendListAdapter adapter;
    View footerView;
    ArrayList<BaseFriend> friends = new ArrayList<BaseFriend>();

    /**
     * 1-based; canLoadMore() expects at least (page - 1) * 10 items.
     */
    int page = 1;
    /**
     * Set false by loadFriends before each request is sent.
     */
    boolean canLoadMore = true;

    /**
     * When true, canLoadMore() refuses further pages.
     */
    boolean noMoreData = false;

    private SearchBarView searchBar;
    /**
     * Keeps the end-of-list toast to one showing per activity.
     */
    private boolean hasShownEndToast = false;

    String searchKeyword;
    String extraText;
    int fromType = 0;

    /**
     * Set only for FROM_NEW_FANS and passed to adapter.setTimeMode.
     */
    private boolean isMessageMode;
    boolean selectMode;
    /**
     * The same list is handed to the adapter through setSelection.
     */
    List<Integer> selectedIds;
    /**
     * 0 when absent; a positive value adds "&userId=" to requests instead of "&key=".
     */
    private int userId;
    private String userName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_list_layout2);
        selectedIds = new ArrayList<Integer>();
        fromType = getIntent().getIntExtra("from", 0);
        userId = getIntent().getIntExtra("user_id", 0);
        userName = getIntent().getStringExtra("user_name");
        if (fromType == FROM_AT_LIST || fromType == FROM_SELECT_LIST) {
            selectMode = true;
        }
        // Opening new fans resets the stored count under "key_message_count" and "2006" to 0 and
        // then broadcasts ACTION_MESSAGE_STATUS_CHANGED.
        if (fromType == FROM_NEW_FANS) {
            isMessageMode = true;
            // 清除新粉丝消息信息
            MessageCountStore.setCount(activity,
                    "key_message_count",
                    "2006", 0);
            activity.sendBroadcast(new Intent("com.nornetia.fo.ACTION_MESSAGE_STATUS_CHANGED"));
        }
        // initViews assigns listView, so it must run before setAdapter below.
        initViews();

        adapter = new FriendListAdapter(activity, friends);
        adapter.setSelection(selectedIds, selectMode);
        adapter.setTimeMode(isMessageMode);
        
        listView.setAdapter(adapter);
        // Search starts on page 1 of recommended friends, with the progress dialog shown.
        if (fromType == FROM_SEARCH_USER) {
            loadFriends(FROM_RECOMMENDED, 1, true);
        } else {
            loadFriends(fromType, 1, true);
        }

    }

    private void initViews() {

        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            if (userId > 0) {
                titleView.setText(getTitleText());
            } else {
                titleView.setText(getTitleText());
            }
        }

        if (rightText != null) {
            // Multi-select shows the confirm text, handled by FriendSelectConfirmListener;
            // otherwise it is hidden.
            if (selectMode) { // 多选模式
                rightText.setVisibility(View.VISIBLE);
                rightText.setText(getString(R.string.ensure));
                rightText.setOnClickListener(new FriendSelectConfirmListener(this));
            } else {
                rightText.setVisibility(View.GONE);
            }
        }

        listView = (PullToRefreshListView) findViewById(R.id.base_lv);
        // Only pull-down refresh; further pages come from the last-item-visible listener.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        ListView refreshableListView = listView.getRefreshableView();

        // 分页加载
        footerView = LayoutInflater.from(activity).inflate(
                R.layout.global_list_footer_layout, null);
        // The footer sits on the inner ListView, and canLoadMore() hides it once the end is
        // reached.
        refreshableListView.addFooterView(footerView);
        refreshableListView
                .setOnItemClickListener(new FriendCheckItemClickListener(this));
        listView.setOnRefreshListener(new FriendListRefreshListener(this));
        listView.setOnLastItemVisibleListener(new FriendListLoadMoreListener(this));

        View emptyView = LayoutInflater.from(activity).inflate(
                R.layout.dn_global_empty_view, null);
        TextView emptyTextView = (TextView) emptyView
                .findViewById(R.id.dn_empty_text_tv);

        // Fans and new fans share one empty text, following has its own, and every other type uses
        // the article-list text.
        if (fromType == FROM_FANS_LIST || fromType == FROM_NEW_FANS) {
            emptyTextView.setText(activity
                    .getString(R.string.dn_empty_fans_list));
        } else if (fromType == FROM_ATTENTION_LIST) {
            emptyTextView.setText(activity
                    .getString(R.string.dn_empty_like_list));
        } else {
            emptyTextView.setText(activity
                    .getString(R.string.dn_empty_personal_article_list));
        }

        listView.setEmptyView(emptyView);

        searchBar = (SearchBarView) findViewById(R.id.search_bar_rl);

        // Only the mention list and user search show the bar; the listener is set either way.
        if (fromType == FROM_AT_LIST || fromType == FROM_SEARCH_USER) {
            searchBar.setVisibility(View.VISIBLE);
        } else {
            searchBar.setVisibility(View.GONE);
        }

        searchBar.setHint(getResources().getString(R.string.topic_search_hint_label));
        searchBar.setSearchListener(new FriendSearchListener(this));
    }

    /**
     * Starts from the contacts label. For fans or following with both a positive userId and a
     * non-empty userName, it compares with the logged-in user: a match gives the "my" label, and
     * anyone else gives e.g. "N的粉丝" for name N. Types without a case keep the contacts label.
     */
    private String getTitleText() {
        String titleText = activity.getString(R.string.my_contact_label);
        UserInfo userInfo = UserInfo.getUserInfo(activity);

        switch (fromType) {
            case FROM_AT_LIST:
                titleText = activity.getString(R.string.my_contact_label);
                break;
            case FROM_FANS_LIST:
                if (userId > 0 && userName != null && !userName.equals("")) {
                    if (userInfo != null && userId == userInfo.UserId) {
                        titleText = activity.getString(R.string.my_fans_label);
                    } else {
                        titleText = userName + "的粉丝";
                    }
                } else {
                    titleText = activity.getString(R.string.my_fans_label);
                }
                break;
            case FROM_ATTENTION_LIST:
                if (userId > 0 && userName != null && !userName.equals("")) {
                    if (userInfo != null && userId == userInfo.UserId) {
                        titleText = activity
                                .getString(R.string.my_focused_label);
                    } else {
                        titleText = userName + "的关注";
                    }
                } else {
                    titleText = activity.getString(R.string.my_focused_label);
                }
                break;
            case FROM_SEARCH_USER:
                titleText = activity.getString(R.string.search_friend_label);
                break;
            case FROM_NEW_FANS:
                titleText = activity.getString(R.string.dn_new_fans_label);
                break;
        }
        return titleText;
    }

    /**
     * Fans and new fans share one endpoint; FROM_SELECT_LIST and any other unlisted type return
     * null.
     */
    private String getUrlForType(int type, int page) {
        String requestUrl = null;
        switch (type) {
            case FROM_AT_LIST: // 通讯录
                requestUrl = SignedUrlBuilder.identity(activity, "/api/FriendShips/AtList");
                break;
            case FROM_FANS_LIST:
                requestUrl = SignedUrlBuilder.identity(activity, "/api/FriendShips/FansList");
                break;
            case FROM_NEW_FANS:
                requestUrl = SignedUrlBuilder.identity(activity, "/api/FriendShips/FansList");
                break;
            case FROM_RECOMMENDED:
                requestUrl = SignedUrlBuilder.identity(activity, "/api/User/RecommendedFriends");
                break;
            case FROM_ATTENTION_LIST:
                requestUrl = SignedUrlBuilder.identity(activity, "/api/FriendShips/AttentionList");
                break;
            case FROM_SEARCH_USER:
                requestUrl = SignedUrlBuilder.identity(activity, "/api/User/SearchUserByName");
                break;
        }
        return requestUrl;
    }

    /**
     * Example: type 2, page 3, userId 15 gives ".../FansList?pageSize=10&page=3&userId=15"; userId
     * 0 adds "&key=" with the encoded keyword, or nothing after "=" when the keyword is blank; a
     * negative userId adds neither.
     */
    public void loadFriends(int type, int page, boolean showProgressDialog) {
        String requestUrl = getUrlForType(type, page);
        if (requestUrl != null) {
            requestUrl += "?pageSize=10&page="
                    + page;
            if (userId == 0) {
                if (searchKeyword == null || "".equals(searchKeyword.trim())) { // 搜索关键字为空
                    requestUrl += "&key=";
                } else {
                    requestUrl += "&key=" + Uri.encode(searchKeyword);
                }
            }
            if (userId > 0) {
                requestUrl += "&userId=" + userId;
            }
            // Cleared only once a URL exists; a null URL sends nothing and leaves the flag and
            // dialog untouched.
            canLoadMore = false;
            if (progressDialog != null && showProgressDialog) {
                progressDialog.show();
            }
            Type returnType = new FriendListTypeToken(this).getType();
            HttpClientApi.getApi(activity, requestUrl, null, returnType, new FriendListResponseListener(
                    this, page), null, progressDialog);
            return;
        }

    }

    /**
     * True only when the flag is set, the list is non-null, noMoreData is false and the size is at
     * least (page - 1) * 10. With page 3 the threshold is 20: 18 items hides the footer and toasts
     * once, while 20 returns true. A cleared flag returns false without touching the footer.
     */
    final boolean canLoadMore() {
        if (canLoadMore) {
            if (friends == null
                    || friends.size() < (page - 1)
                            * 10
                    || noMoreData) {
                footerView.setVisibility(View.GONE);
                if (!hasShownEndToast) {
                    ToastUtils.show(activity, getResources()
                            .getString(R.string.to_bottom));
                    hasShownEndToast = true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

}
