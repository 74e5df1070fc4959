package com.nornetia.fo.select;

import static com.nornetia.fo.dynamic.DynamicTestSupport.post;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nornetia.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab: 最新 (category -1) lists every article, a category tab the ones featured there, newest first. */
@RunWith(RobolectricTestRunner.class)
public class ArticleListFragmentTest {

    @Test
    public void categoryTabListsItsFeaturedArticles() throws Exception {
        System.setProperty("fo.stub.featured", "1:旧精选|1:新精选");
        ApiServer s = ApiServer.startForApp();
        user(s, 331, "编辑");
        post(s, 331, 1, "旧精选", "第一篇精选的内容");
        post(s, 331, 101, "社区帖", "不在精选里的内容");
        post(s, 331, 2, "资讯", "一条资讯的内容");
        post(s, 331, 1, "新精选", "第二篇精选的内容");

        // the newest first: what other tests of this run posted before is older
        ArticleListFragment all = show(-1);
        waitFor(() -> all.articles.size() >= 4);
        assertEquals("新精选", all.articles.get(0).Title);
        assertEquals("资讯", all.articles.get(1).Title);
        assertEquals("社区帖", all.articles.get(2).Title);
        assertEquals("旧精选", all.articles.get(3).Title);

        ArticleListFragment one = show(1);
        waitFor(() -> one.articles.size() >= 2);
        assertEquals("新精选", one.articles.get(0).Title);
        assertEquals("旧精选", one.articles.get(1).Title);
    }

    private static ArticleListFragment show(int category) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArticleListFragment f = new ArticleListFragment();
        Bundle args = new Bundle();
        args.putInt("category_code", category);
        f.setArguments(args);
        f.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return f;
    }
}
