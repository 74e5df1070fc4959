package com.nornetia.fo.select;

import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.FragmentActivity;

import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.nornetia.stub.api.ApiServer;
import com.quararex.dna.model2.BaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The featured tab: one page for the newest, then one per treasure category the server names. */
@RunWith(RobolectricTestRunner.class)
public class ArticleSelectFragmentTest {

    @Test
    public void tabsFollowTheTreasureCategories() throws Exception {
        ApiServer.startForApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArticleSelectFragment tab = ArticleSelectFragment.newInstance(1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        host.getSupportFragmentManager().executePendingTransactions();

        waitFor(() -> tab.viewPager.getAdapter().getCount() == 3);
        assertEquals("最新", tab.viewPager.getAdapter().getPageTitle(0).toString());
        assertEquals("精选", tab.viewPager.getAdapter().getPageTitle(1).toString());
        assertEquals("资讯", tab.viewPager.getAdapter().getPageTitle(2).toString());
    }

    @Test
    public void refusedRefreshEndsThePull() throws Exception {
        ApiServer.startForApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArticleSelectFragment tab = ArticleSelectFragment.newInstance(1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> tab.viewPager.getAdapter().getCount() == 3);

        // the retry list pulled, and the server answers it with an error code
        tab.listView.setRefreshing();
        BaseModel<BaseArticleCategoryList> refused = new BaseModel<BaseArticleCategoryList>();
        refused.ReturnCode = 1;
        refused.Message = "服务器繁忙";
        new CategoryLoadListener(tab).onResponse(refused);
        assertFalse(tab.listView.isRefreshing());
    }
}
