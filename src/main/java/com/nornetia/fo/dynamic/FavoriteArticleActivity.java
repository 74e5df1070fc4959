/*
 * Shows the user's favourite articles in a pull-to-refresh list and lets them tick entries in an
 * edit mode and delete them in one request. loadFavorites asks for pageSize entries after lastId,
 * and reloadFavorites resets lastId to 0 to start again from the first page. The right action bar
 * text switches editMode and shows or hides the delete button, and the adapter is refreshed each
 * time. Delete shows a toast when nothing is ticked and otherwise opens a confirm dialog, whose
 * listener gets this activity.
 */
package com.nornetia.fo.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.adapter.FavoriteArticleAdapter;
import com.nornetia.fo.dynamic.model.FavoriteArticleModel;
import com.nornetia.fo.main.BaseActivity;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteArticleActivity extends BaseActivity implements View.OnClickListener
{

    PullToRefreshListView listView;
    private RelativeLayout.LayoutParams listParams;
    /**
     * Paging cursor sent as lastId; 0 means the first page.
     */
    int lastId;
    private int pageSize = 10;
    FavoriteArticleAdapter favoriteAdapter;
    List<FavoriteArticleModel> favorites;
    public TextView deleteButton;
    /**
     * Switched by the right action bar text; the adapter is refreshed on each switch.
     */
    public boolean editMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dn_activity_favorite_article);
        initViews();

    }

    private void initViews()
    {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.dn_title_activity_favorite_article);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("编辑");
        rightText.setOnClickListener(this);
        deleteButton = (TextView) findViewById(R.id.dn_favorite_del_btn);
        deleteButton.setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.base_lv);

        // BOTH allows pulling down and up; FavoriteRefreshListener receives both.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        favorites = new ArrayList<FavoriteArticleModel>();
        favoriteAdapter = new FavoriteArticleAdapter(activity, favorites);

        listView.setAdapter(favoriteAdapter);

        View emptyView = LayoutInflater.from(activity).inflate(R.layout.dn_global_empty_view, null);
        ((TextView) (emptyView.findViewById(R.id.dn_empty_text_tv))).setText(activity.getString(R.string.dn_empty_collect_list));
        // Shown when the favourites list has no entries.
        listView.setEmptyView(emptyView);

        setupRefresh();
        loadFavorites();

        // Read after the adapter and empty view are set.
        listParams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
    }

    /**
     * Collects the ids from favoriteAdapter.getArticles() into a set, so duplicates collapse. Each
     * entry is removed from the local list before the server replies. The request body is
     * {"ids":[...]}. The ticked list is emptied once the request is sent.
     */
    final void batchDelete()
    {

        String deleteFavoriteUrl = "/api/Favorites/BatchDeleteFavorite";
        String path = SignedUrlBuilder.identity(activity, deleteFavoriteUrl);

        String newUrl = HttpClientApi.apiUrl(path);

        Set<Integer> delList = new HashSet<Integer>();

        for (FavoriteArticleModel favoriteModel : favoriteAdapter
                .getArticles())
        {
            delList.add(favoriteModel.Id);
            // Removal uses equals, so the ticked model must match the entry held in favorites.
            favorites.remove(favoriteModel);
        }

        JSONObject jobj = new JSONObject();

        JSONArray ids = new JSONArray(delList);

        try
        {
            jobj.put("ids", ids);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // The reply is read through a token type built from this activity.
        Type dataType = new FavoriteBooleanType(this).getType();
        HttpClientApi.postRaw(activity, newUrl, jobj.toString(), dataType,
                new FavoriteActionCallback(this),
                new FavoriteIgnoreErrorListener(this), progressDialog);
        favoriteAdapter.getArticles().clear();
    }

    private void setupRefresh()
    {

        // The refresh listener receives this activity.
        listView.setOnRefreshListener(new FavoriteRefreshListener(this));
    }

    public void reloadFavorites()
    {
        lastId = 0;
        loadFavorites();
    }

    public void loadFavorites()
    {
        String path = "/api/Favorites/MyFavorites";
        path = SignedUrlBuilder.identity(activity, path);
        String url = path + "?" + "lastId=" + lastId + "&pageSize=" + pageSize;
        // Only the first page shows the progress dialog.
        if (lastId == 0 && progressDialog != null)
        {
            progressDialog.show();
        }
        Type dataType = new FavoriteListType(this).getType();
        // The request URL carries lastId and pageSize, e.g. "?lastId=0&pageSize=10" for the first
        // page.
        HttpClientApi.getApi(activity, url, null, dataType,
                new FavoriteListCallback(this),
                new FavoriteListErrorListener(this), progressDialog);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

            case R.id.base_custom_actionbar_right_tv:
                // Flips between edit and normal mode.
                editMode = editMode ? false : true;

                if (!editMode)
                {
                    rightText.setText("编辑");
                    deleteButton.setVisibility(View.GONE);
                }
                else if (editMode)
                {
                    rightText.setText("取消");
                    deleteButton.setVisibility(View.VISIBLE);
                }
                // Redraws the rows after each mode switch.
                favoriteAdapter.notifyDataSetChanged();
                break;

            case R.id.dn_favorite_del_btn:
                // With nothing selected, only a toast is shown; otherwise the delete is confirmed first.
                if(favoriteAdapter.getArticles().size() == 0)
                    ToastUtils.showToast(activity, "请选择需要删除的收藏");
                else
                    showDeleteConfirm();
                break;

            default:
                break;
        }
    }

    private void showDeleteConfirm() {
        // The title is left empty and the confirm listener receives this activity.
        new com.common.ui.dialog.ConfirmDialog(activity)
                .setTitle("")
                .setMessage("确认删除该收藏？")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setOnButtonClickListener(new FavoriteRetryListener(this))
                .show();

    }

}
