package com.nornetia.fo.dynamic;

import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.nornetia.fo.R;
import com.nornetia.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Posting: an article written and sent from the compose screen shows on its author's timeline. */
@RunWith(RobolectricTestRunner.class)
public class DynamicSendActivityTest {

    @Test
    public void postedArticleShowsOnTimeline() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String me = user(s, 311, "写手");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 311, "写手", me);

        DynamicSendActivity send = Robolectric.buildActivity(DynamicSendActivity.class,
                new Intent(ctx, DynamicSendActivity.class)).setup().get();
        waitFor(() -> !send.categories.isEmpty());
        send.plateNameView.setText(send.categories.get(0).CategoryName);
        ((EditText) send.findViewById(R.id.title_et)).setText("新人报到");
        send.contentEdit.setText("大家好，我是新来的 #新手#");
        send.rightText.performClick();
        waitFor(send::isFinishing);

        FoPersonalDynamicActivity home = Robolectric.buildActivity(FoPersonalDynamicActivity.class,
                new Intent(ctx, FoPersonalDynamicActivity.class).putExtra("user_id", 311)).setup().get();
        waitFor(() -> home.articles.size() == 1);
        assertEquals("新人报到", home.articles.get(0).Title);
        assertEquals(send.categories.get(0).CategoryCode, home.articles.get(0).ArticleCategoryCode);
    }
}
