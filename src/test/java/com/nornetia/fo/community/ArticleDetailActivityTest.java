package com.nornetia.fo.community;

import static com.nornetia.fo.dynamic.DynamicTestSupport.post;
import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.nornetia.fo.R;
import com.nornetia.stub.api.ApiServer;
import com.quararex.dna.imageviewer.FoZoomedImageActivity2;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An article: its title, its floors with their first replies, and the like button; a picture of its body opens in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @Test
    public void showsFloorsAndTogglesTheLike() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 531, "楼主");
        String guest = user(s, 532, "路人");
        String me = user(s, 533, "读者");
        int id = post(s, 531, 101, "新手求助", "怎么开始玩");
        int floor1 = CommunityTestSupport.reply(s, guest, id, 0, "先做任务");
        CommunityTestSupport.reply(s, guest, id, 0, "再刷副本");
        CommunityTestSupport.reply(s, me, id, floor1, "同意");
        signIn(RuntimeEnvironment.getApplication(), 533, "读者", me);

        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("article_id", id))
                .setup().get();
        waitFor(() -> a.article != null && a.comments.size() == 2);
        assertEquals("新手求助", a.headerViews.titleText.getText().toString());
        assertEquals("先做任务", a.comments.get(0).Contents);
        assertEquals("同意", a.comments.get(0).Replies.get(0).Contents);

        a.findViewById(R.id.praise_action_iv).performClick();
        waitFor(() -> a.article.IsLike);
        assertEquals(1, a.article.LikeCount);
        a.findViewById(R.id.praise_action_iv).performClick();
        waitFor(() -> !a.article.IsLike);
        assertEquals(0, a.article.LikeCount);
    }

    @Test
    public void tappedSecondPictureOpensInTheViewer() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 534, "画手");
        int id = post(s, 534, 101, "同人图", "两张", "left", "right");

        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("article_id", id))
                .setup().get();
        waitFor(() -> a.article != null);
        ListView content = a.headerViews.contentList;
        content.performItemClick(content.getAdapter().getView(2, null, content), 2, 2);
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(FoZoomedImageActivity2.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(s.base() + "/img/right.png"), viewer.getStringArrayListExtra("img_urls"));
    }
}
