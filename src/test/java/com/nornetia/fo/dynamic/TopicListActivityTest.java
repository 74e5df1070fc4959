package com.nornetia.fo.dynamic;

import static com.nornetia.fo.dynamic.DynamicTestSupport.post;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.ListView;
import android.widget.TextView;

import com.nornetia.fo.R;

import com.nornetia.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Topics: the ones posted articles mention are found by search, and a topic opens the articles that mention it. */
@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {

    @Test
    public void searchedTopicOpensItsArticles() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 341, "话题王");
        post(s, 341, 101, "一", "聊聊 #topicAlpha# 吧");
        post(s, 341, 101, "二", "还是 #topicAlpha# 和 #topicBeta#");
        post(s, 341, 101, "三", "与话题无关");
        Context ctx = RuntimeEnvironment.getApplication();

        TopicListActivity list = Robolectric.buildActivity(TopicListActivity.class,
                new Intent(ctx, TopicListActivity.class)).setup().get();
        waitFor(() -> list.canLoadMore);
        new TopicSearchListener(list).onSearch("topicAl");
        waitFor(() -> list.canLoadMore && list.topics.size() == 1);
        assertEquals("topicAlpha", list.topics.get(0).Topic);
        assertEquals(2, list.topics.get(0).ArticleCount);

        new TopicListItemClickListener(list).onItemClick(null, null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        TopicDynamicActivity topic = Robolectric.buildActivity(TopicDynamicActivity.class, open).setup().get();
        waitFor(() -> topic.articles.size() == 2);
        assertEquals("二", topic.articles.get(0).Title);
        assertEquals("一", topic.articles.get(1).Title);
    }

    @Test
    public void searchedTopicsShowUnderTheSearchBar() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 342, "话题迷");
        post(s, 342, 101, "一", "聊聊 #topicGamma# 吧");
        TopicListActivity list = Robolectric.buildActivity(TopicListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class)).setup().get();
        waitFor(() -> list.canLoadMore);
        new TopicSearchListener(list).onSearch("topicGa");
        waitFor(() -> list.canLoadMore && list.topics.size() == 1);

        ListView rows = list.listView.getRefreshableView();
        assertTrue(list.findViewById(R.id.search_bar_rl).getHeight() < rows.getRootView().getHeight() / 4);
        TextView row = (TextView) rows.findViewById(R.id.item_1_tv);
        assertTrue(row != null && row.getText().toString().startsWith("#topicGamma#"));
        assertTrue(row.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void topicWithAmpersandOpensItsArticles() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 343, "攻略君");
        post(s, 343, 101, "攻略", "分享 #攻略&心得# 一篇");
        TopicDynamicActivity topic = Robolectric.buildActivity(TopicDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDynamicActivity.class).putExtra("topic", "攻略&心得")).setup().get();
        waitFor(() -> topic.articles.size() == 1);
        assertEquals("攻略", topic.articles.get(0).Title);
    }
}
