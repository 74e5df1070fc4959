package com.nornetia.fo.community;

import static com.nornetia.fo.dynamic.DynamicTestSupport.post;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.nornetia.fo.R;
import com.nornetia.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching: the posts tab finds the posts with the words marked; the people tab finds users by name. */
@RunWith(RobolectricTestRunner.class)
public class SearchMainActivityTest {

    @Test
    public void findsPostsAndPeople() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 551, "副本达人");
        post(s, 551, 102, "深渊副本心得", "三个要点");
        SearchMainActivity a = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        SearchFragment posts = (SearchFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.body_vp + ":0");
        SearchFragment2 people = (SearchFragment2) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.body_vp + ":1");

        search(a, "深渊副本");
        waitFor(() -> posts.searchResults.size() > 0);
        assertEquals("[hl]深渊副本[/hl]心得", posts.searchResults.get(0).Title);

        ((ViewPager) a.findViewById(R.id.body_vp)).setCurrentItem(1);
        search(a, "副本达");
        waitFor(() -> people.searchUsers.size() > 0);
        assertEquals("副本达人", people.searchUsers.get(0).UserName);
    }

    @Test
    public void findsPostsByWordsWithAnAmpersand() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 552, "刀客");
        post(s, 552, 102, "刀&剑心得", "双持");
        post(s, 552, 102, "刀法入门", "单刀");
        SearchMainActivity a = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        SearchFragment posts = (SearchFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.body_vp + ":0");

        search(a, "刀&剑");
        waitFor(() -> posts.searchResults.size() > 0);
        assertEquals(1, posts.searchResults.size());
        assertEquals("[hl]刀&剑[/hl]心得", posts.searchResults.get(0).Title);
    }

    private static void search(SearchMainActivity a, String words) {
        ((EditText) a.findViewById(R.id.search_text)).setText(words);
        a.findViewById(R.id.search_btn).performClick();
    }
}
