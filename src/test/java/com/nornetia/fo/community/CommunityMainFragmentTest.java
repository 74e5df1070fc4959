package com.nornetia.fo.community;

import static com.nornetia.fo.dynamic.DynamicTestSupport.post;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.nornetia.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The community tab: the most replied articles on top, the sections below. */
@RunWith(RobolectricTestRunner.class)
public class CommunityMainFragmentTest {

    @Test
    public void showsHottestArticlesAndSections() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String session = user(s, 501, "热心人");
        int hot = post(s, 501, 101, "最热的帖", "大家都来回复");
        post(s, 501, 101, "冷清的帖", "没人回复");
        for (int i = 0; i < 9; i++) {
            CommunityTestSupport.reply(s, session, hot, 0, "回复" + i);
        }

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityMainFragment f = CommunityMainFragment.newInstance(2);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
        host.getSupportFragmentManager().executePendingTransactions();

        waitFor(() -> f.articles.size() > 0 && f.categories.size() > 0);
        assertEquals("最热的帖", f.articles.get(0).Title);
        assertEquals(9, f.articles.get(0).ReplyCount);
        assertEquals("综合讨论", f.categories.get(0).CategoryName);
    }
}
