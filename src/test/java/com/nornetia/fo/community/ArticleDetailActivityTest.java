package com.nornetia.fo.community;

import static com.nornetia.fo.dynamic.DynamicTestSupport.linkPages;
import static com.nornetia.fo.dynamic.DynamicTestSupport.post;
import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nornetia.fo.R;
import com.nornetia.stub.api.ApiServer;
import com.nornetia.stub.api.DynamicRoutes;
import com.quararex.dna.imageviewer.FoZoomedImageActivity2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An article: its title, its floors with their first replies, and the like button; a picture of its body opens in the
 * viewer, a link in the web page; the author's catalog of floors, opened by a reader from the title.
 */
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

    @Test
    public void tappedLinksOpenTheirPages() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 535, "攻略组");
        int id = post(s, 535, 101, "两份攻略", "新手看 " + s.base() + "/web/a 老手看 " + s.base() + "/web/b");

        ArticleDetailActivity a = open(id);
        waitFor(() -> a.article != null);
        assertEquals(Arrays.asList(s.base() + "/web/a", s.base() + "/web/b"), linkPages(a, a.headerViews.contentList));
    }

    @Test
    public void authorsCatalogOpensForAReaderAndJumpsToItsFloor() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String author = user(s, 536, "写手");
        String reader = user(s, 537, "读者");
        int id = post(s, 536, 202, "长篇连载", "序");
        CommunityTestSupport.reply(s, author, id, 0, "第一章正文");
        CommunityTestSupport.reply(s, author, id, 0, "第二章正文");
        signIn(RuntimeEnvironment.getApplication(), 536, "写手", author);
        ArticleDetailActivity a = open(id);
        waitFor(() -> a.comments.size() == 2);

        saveCatalog(a, 0, "");
        assertEquals("目录名不能为空", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        saveCatalog(a, 0, "第一章");
        waitFor(() -> a.catalogs.size() == 1);
        saveCatalog(a, 1, "第二章");
        waitFor(() -> a.catalogs.size() == 2);
        saveCatalog(a, 1, "第二章 重逢");
        waitFor(() -> "第二章 重逢".equals(a.catalogs.get(1).CatalogName));
        menu(a, 0, "删除目录");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitFor(() -> a.catalogs.size() == 1);

        signIn(RuntimeEnvironment.getApplication(), 537, "读者", reader);
        ArticleDetailActivity b = open(id);
        waitFor(() -> "连载帖".equals(b.titleView.getText().toString()));
        b.titleView.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list) != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView catalog = (ListView) popup.getContentView().findViewById(R.id.list);
        assertEquals(1, catalog.getAdapter().getCount());
        catalog.performItemClick(catalog.getAdapter().getView(0, null, catalog), 0, 0);
        waitFor(() -> b.comments.size() == 1 && b.comments.get(0).FloorNumber == 2);
    }

    @Test
    public void readerFollowsTheAuthorFromTheHeader() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 538, "作者");
        String reader = user(s, 539, "读者");
        int id = post(s, 538, 202, "同人短篇", "一篇短文");
        signIn(RuntimeEnvironment.getApplication(), 539, "读者", reader);
        ArticleDetailActivity a = open(id);
        waitFor(() -> a.article != null);

        assertEquals(View.VISIBLE, a.headerViews.focusButton.getVisibility());
        assertEquals("关注", a.headerViews.focusButton.getText().toString());
        a.headerViews.focusButton.performClick();
        waitFor(() -> a.article.FriendStatus == 1);
        assertEquals("已关注", a.headerViews.focusButton.getText().toString());
    }

    @Test
    public void articleWithoutAuthorInfoShowsItsFloors() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String guest = user(s, 540, "路人");
        user(s, 541, "旧号");
        int id = post(s, 541, 101, "老帖", "作者已注销");
        CommunityTestSupport.reply(s, guest, id, 0, "顶");
        DynamicRoutes.article(id).remove("UserInfo");
        signIn(RuntimeEnvironment.getApplication(), 540, "路人", guest);

        ArticleDetailActivity a = open(id);
        waitFor(() -> a.comments.size() == 1);
        assertEquals("老帖", a.headerViews.titleText.getText().toString());
        assertEquals(View.GONE, a.headerViews.focusButton.getVisibility());
        a.rightText.performClick();
        a.findViewById(R.id.reply_content_et).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("ReplyOpLogic") != null);
    }

    private static ArticleDetailActivity open(int id) {
        return Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("article_id", id))
                .setup().get();
    }

    /** The floor's more-menu entry 编辑目录, the name typed in its dialog, 确认. */
    private static void saveCatalog(ArticleDetailActivity a, int row, String name) {
        menu(a, row, "编辑目录");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCurrentFocus()).setText(name);
        tapText(dialog.getWindow().getDecorView(), "确认");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the floor's more button, then the entry of its menu. */
    private static void menu(ArticleDetailActivity a, int row, String entry) {
        ListView list = a.listView.getRefreshableView();
        View floor = a.adapter.getView(row, null, list);
        floor.findViewById(R.id.more_btn).performClick();
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the last view whose text has the text (a dialog's button comes after its title), or its listening parent. */
    private static void tapText(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(found.size() - 1);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
