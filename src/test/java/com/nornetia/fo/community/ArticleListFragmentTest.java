package com.nornetia.fo.community;

import static com.nornetia.fo.dynamic.DynamicTestSupport.post;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nornetia.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A category tab: ten posts a page, newest first; pulling up adds the next page until none is left. */
@RunWith(RobolectricTestRunner.class)
public class ArticleListFragmentTest {

    @Test
    public void pagesThroughTheCategoryNewestFirst() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 521, "写手");
        for (int i = 1; i <= 12; i++) {
            post(s, 521, 202, "同人文第" + i + "章", "正文" + i);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArticleListFragment f = new ArticleListFragment();
        Bundle args = new Bundle();
        args.putInt("section_code", 2);
        args.putInt("category_code", 202);
        f.setArguments(args);
        f.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
        host.getSupportFragmentManager().executePendingTransactions();

        waitFor(() -> f.articles.size() == 10 && f.isLoadFinished());
        assertEquals("同人文第12章", f.articles.get(0).Title);
        while (!f.noMoreData) {
            f.loadArticles(0);
            waitFor(f::isLoadFinished);
        }
        assertTrue(f.articles.size() >= 12);
        assertEquals("同人文第1章", f.articles.get(11).Title);
    }
}
