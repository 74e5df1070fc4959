package com.nornetia.fo.community;

import static com.nornetia.fo.dynamic.DynamicTestSupport.post;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.nornetia.fo.R;
import com.nornetia.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A section: the newest and hot tabs, one tab per category; the newest tab lists the section's posts. */
@RunWith(RobolectricTestRunner.class)
public class ModuleArticleListActivityTest {

    @Test
    public void sectionHasTabsPerCategoryAndListsItsPosts() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 511, "画手");
        post(s, 511, 201, "同人图一张", "新画的图");
        ModuleArticleListActivity a = Robolectric.buildActivity(ModuleArticleListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModuleArticleListActivity.class)
                        .putExtra("section_code", 2).putExtra("category_name", "同人创作")).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.body_vp);
        waitFor(() -> pager.getAdapter().getCount() == 4);
        PagerAdapter tabs = pager.getAdapter();
        assertEquals("最新 热门 同人图 同人文", tabs.getPageTitle(0) + " " + tabs.getPageTitle(1) + " "
                + tabs.getPageTitle(2) + " " + tabs.getPageTitle(3));

        ArticleListFragment newest = (ArticleListFragment) a.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.body_vp + ":0");
        newest.setUserVisibleHint(true);
        waitFor(() -> newest.articles.size() > 0);
        assertEquals("同人图一张", newest.articles.get(0).Title);
    }
}
