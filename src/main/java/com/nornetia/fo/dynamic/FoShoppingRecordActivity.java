/*
 * Shows a pull-to-refresh list titled "购物记录" through ShoppingRecordAdapter, with an empty-state
 * message for the case of no rows; the list is filled with one default-constructed BaseArticle.
 */
package com.nornetia.fo.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.adapter.ShoppingRecordAdapter;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.main.BaseActionBarActivity;

import java.util.ArrayList;
import java.util.List;

public class FoShoppingRecordActivity extends BaseActionBarActivity {

    PullToRefreshListView listView;

    List<BaseArticle> articles = new ArrayList<BaseArticle>();

    ShoppingRecordAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_list_layout_divider);

        listView = (PullToRefreshListView) findViewById(R.id.base_lv);

        View emptyView = LayoutInflater.from(activity).inflate(
                R.layout.dn_global_empty_view, null);
        TextView emptyTextView = (TextView) emptyView
                .findViewById(R.id.dn_empty_text_tv);
        emptyTextView.setText(activity
                .getString(R.string.dn_empty_personal_article_list));
        // The pull list shows this view only when the adapter has no rows.
        listView.setEmptyView(emptyView);

        // titleView comes from the base class and may be null.
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText("购物记录");
        }

        // A single default BaseArticle gives the adapter exactly one row.
        BaseArticle article = new BaseArticle();
        articles.add(article);

        adapter = new ShoppingRecordAdapter(this, articles);
        listView.setAdapter(adapter);
    }
}
