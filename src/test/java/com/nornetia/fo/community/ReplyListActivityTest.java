package com.nornetia.fo.community;

import static com.nornetia.fo.dynamic.DynamicTestSupport.post;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.nornetia.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A floor: its reply on top, every reply under it below in the order written. */
@RunWith(RobolectricTestRunner.class)
public class ReplyListActivityTest {

    @Test
    public void showsTheFloorAndAllItsReplies() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String author = user(s, 541, "甲");
        String other = user(s, 542, "乙");
        int id = post(s, 541, 102, "攻略讨论", "说说你的打法");
        int floor = CommunityTestSupport.reply(s, other, id, 0, "我先来");
        for (int i = 1; i <= 3; i++) {
            CommunityTestSupport.reply(s, i % 2 == 0 ? other : author, id, floor, "第" + i + "条");
        }
        ReplyListActivity a = Robolectric.buildActivity(ReplyListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReplyListActivity.class).putExtra("reply_id", floor))
                .setup().get();
        waitFor(() -> a.replyComment != null && a.replies.size() == 3);
        assertEquals("我先来", a.replyComment.Contents);
        assertEquals("第1条 第2条 第3条", a.replies.get(0).Contents + " " + a.replies.get(1).Contents + " "
                + a.replies.get(2).Contents);
    }
}
