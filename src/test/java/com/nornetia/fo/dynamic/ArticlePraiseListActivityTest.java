package com.nornetia.fo.dynamic;

import static com.nornetia.fo.dynamic.DynamicTestSupport.post;
import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.nornetia.stub.api.ApiServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The likers of an article: each user who liked it, the latest first. */
@RunWith(RobolectricTestRunner.class)
public class ArticlePraiseListActivityTest {

    @Test
    public void likersAreListedLatestFirst() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 351, "作者");
        Context ctx = RuntimeEnvironment.getApplication();
        int id = post(s, 351, 101, "求赞", "觉得好就点个赞");
        List<String> messages = new ArrayList<String>();
        for (int liker : new int[] {352, 353}) {
            signIn(ctx, liker, "赞" + liker, user(s, liker, "赞" + liker));
            new ArticleNavigator().likeArticle(ctx, id, 1, (BaseModel<?> m) -> messages.add(m.Message));
            waitFor(() -> messages.size() == liker - 351);
        }
        assertEquals("点赞成功", messages.get(1));

        ArticlePraiseListActivity likers = Robolectric.buildActivity(ArticlePraiseListActivity.class,
                new Intent(ctx, ArticlePraiseListActivity.class).putExtra("article_id", id).putExtra("like_count", 2)).setup().get();
        waitFor(() -> likers.praises.size() == 2);
        assertEquals("赞353", likers.praises.get(0).UserInfo.UserName);
        assertEquals("赞352", likers.praises.get(1).UserInfo.UserName);

        ListView rows = likers.listView.getRefreshableView();
        int header = rows.getHeaderViewsCount() - 1;
        rows.performItemClick(null, header, rows.getItemIdAtPosition(header));
        assertNull(shadowOf(likers).getNextStartedActivity());
    }
}
