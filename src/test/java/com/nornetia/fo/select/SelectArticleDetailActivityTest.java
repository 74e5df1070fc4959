package com.nornetia.fo.select;

import static com.nornetia.fo.dynamic.DynamicTestSupport.linkPages;
import static com.nornetia.fo.dynamic.DynamicTestSupport.post;
import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;


import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.FavoriteArticleActivity;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseArticleCatalog;
import com.nornetia.fo.dynamic.model.FavoriteArticleModel;
import com.nornetia.stub.api.ApiServer;
import com.nornetia.stub.api.DynamicRoutes;
import com.quararex.dna.imageviewer.FoZoomedImageActivity2;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The featured article screen: the article loads, and the like button toggles with the server's message; its guide on
 * a first visit, a picture of the body opened in the viewer, its links in the web page, a serialized article's
 * catalog from the title.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectArticleDetailActivityTest {

    @Test
    public void likeTogglesWithItsMessage() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 301, "作者");
        String me = user(s, 302, "读者");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 302, "读者", me);
        int id = post(s, 301, 1, "攻略", "第一篇精选内容");

        SelectArticleDetailActivity a = Robolectric.buildActivity(SelectArticleDetailActivity.class,
                new Intent(ctx, SelectArticleDetailActivity.class).putExtra("article_id", id)).setup().get();
        waitFor(() -> a.article != null);
        assertEquals("攻略", a.headerHolder.titleView.getText().toString());

        a.findViewById(R.id.dynamic_action_bottom_ll).findViewById(R.id.praise_action_iv).performClick();
        waitFor(() -> a.article.IsLike);
        assertEquals(1, a.article.LikeCount);
        assertEquals("1", a.headerHolder.praiseCountView.getText().toString());
        assertEquals(1, DynamicRoutes.article(id).get("LikeCount").getAsInt());

        a.findViewById(R.id.dynamic_action_bottom_ll).findViewById(R.id.praise_action_iv).performClick();
        waitFor(() -> !a.article.IsLike);
        assertEquals(0, a.article.LikeCount);
        assertFalse(DynamicRoutes.view(s, DynamicRoutes.article(id), "302").get("IsLike").getAsBoolean());
    }

    @Test
    public void replyFromThePopupShowsInTheList() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 303, "楼主");
        String me = user(s, 304, "回帖人");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 304, "回帖人", me);
        int id = post(s, 303, 2, "资讯", "今天的新闻");

        SelectArticleDetailActivity a = Robolectric.buildActivity(SelectArticleDetailActivity.class,
                new Intent(ctx, SelectArticleDetailActivity.class).putExtra("article_id", id)).setup().get();
        waitFor(() -> a.article != null);
        a.showReplyPopup();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("ReplyOpLogic") != null);
        View popup = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ReplyOpLogic")).getView();
        ((EditText) popup.findViewById(R.id.reply_content_et)).setText("写得真好，支持一下");
        popup.findViewById(R.id.reply_ok).performClick();

        waitFor(() -> a.comments.size() == 1);
        assertEquals("写得真好，支持一下", a.comments.get(0).Contents);
        assertEquals(1, a.comments.get(0).FloorNumber);
        assertEquals(1, DynamicRoutes.article(id).get("ReplyCount").getAsInt());
    }

    @Test
    public void screenWithTheReplyPopupShownIsRecreated() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 305, "楼主");
        String me = user(s, 306, "旋转屏幕");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 306, "旋转屏幕", me);
        int id = post(s, 305, 2, "转屏", "转一下屏幕再看");

        ActivityController<SelectArticleDetailActivity> screen = Robolectric.buildActivity(SelectArticleDetailActivity.class,
                new Intent(ctx, SelectArticleDetailActivity.class).putExtra("article_id", id)).setup();
        waitFor(() -> screen.get().article != null);
        screen.get().showReplyPopup();
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("ReplyOpLogic") != null);

        // a configuration change: the system saves the screen and creates it again
        screen.recreate();
        SelectArticleDetailActivity a = screen.get();
        waitFor(() -> a.article != null && a.getSupportFragmentManager().findFragmentByTag("ReplyOpLogic") == null);
        assertEquals("转屏", a.headerHolder.titleView.getText().toString());
    }

    @Test
    public void collectFromTheMenuShowsInMyFavorites() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 305, "作者");
        String me = user(s, 306, "收藏家");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 306, "收藏家", me);
        int id = post(s, 305, 1, "值得收藏", "一篇好文章");

        SelectArticleDetailActivity a = Robolectric.buildActivity(SelectArticleDetailActivity.class,
                new Intent(ctx, SelectArticleDetailActivity.class).putExtra("article_id", id)).setup().get();
        waitFor(() -> a.article != null);
        new ArticleMenuListener(a).onResult("collect", true);
        waitFor(() -> a.article.IsFavorite);

        FavoriteArticleActivity mine = Robolectric.buildActivity(FavoriteArticleActivity.class,
                new Intent(ctx, FavoriteArticleActivity.class)).setup().get();
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.base_lv)).getRefreshableView();
        waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        FavoriteArticleModel f = (FavoriteArticleModel) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0);
        assertEquals(id, f.FKeyValue);
        assertEquals("值得收藏", f.Title);
    }

    @Test
    public void reportFromTheMenuSendsTheChosenReason() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 307, "作者");
        String me = user(s, 308, "举报人");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 308, "举报人", me);
        int id = post(s, 307, 1, "有问题的帖子", "这里有广告内容");

        SelectArticleDetailActivity a = Robolectric.buildActivity(SelectArticleDetailActivity.class,
                new Intent(ctx, SelectArticleDetailActivity.class).putExtra("article_id", id)).setup().get();
        waitFor(() -> a.article != null);
        new ArticleMenuListener(a).onResult("report", true);
        Dialog reasons = ShadowDialog.getLatestDialog();
        ListView list = find(reasons.getWindow().getDecorView(), ListView.class);
        assertEquals(ctx.getResources().getStringArray(R.array.report_reasons).length, list.getAdapter().getCount());
        list.performItemClick(null, 2, 2);
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void firstVisitShowsTheGuideUntilGoneThrough() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 311, "作者");
        int id = post(s, 311, 1, "新手必看", "第一次来");
        Context ctx = RuntimeEnvironment.getApplication();

        SelectArticleDetailActivity a = Robolectric.buildActivity(SelectArticleDetailActivity.class,
                new Intent(ctx, SelectArticleDetailActivity.class).putExtra("article_id", id)).setup().get();
        View decor = a.getWindow().getDecorView();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View shape = decor.findViewById(R.id.dn_user_guide_step_1_entry_1_shape);
            return shape != null && shape.getVisibility() == View.VISIBLE;
        });
        View root = decor.findViewById(R.id.dn_user_guide_root_rl);
        root.performClick();
        root.performClick();
        root.performClick();
        assertNull(decor.findViewById(R.id.dn_user_guide_root_rl));
        assertTrue(a.prefs.getBoolean("user_guide_article_detail", false));
    }

    @Test
    public void tappedSecondPictureOpensInTheViewer() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 309, "摄影师");
        int id = post(s, 309, 1, "风景", "两张图", "first", "second");
        Context ctx = RuntimeEnvironment.getApplication();

        SelectArticleDetailActivity a = Robolectric.buildActivity(SelectArticleDetailActivity.class,
                new Intent(ctx, SelectArticleDetailActivity.class).putExtra("article_id", id)).setup().get();
        waitFor(() -> a.article != null);
        ListView content = a.headerHolder.contentListView;
        content.performItemClick(content.getAdapter().getView(2, null, content), 2, 2);
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(FoZoomedImageActivity2.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(s.base() + "/img/second.png"), viewer.getStringArrayListExtra("img_urls"));
    }

    @Test
    public void tappedLinksOpenTheirPages() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 312, "攻略组");
        int id = post(s, 312, 1, "两份攻略", "新手看 " + s.base() + "/web/a 老手看 " + s.base() + "/web/b");
        Context ctx = RuntimeEnvironment.getApplication();

        SelectArticleDetailActivity a = Robolectric.buildActivity(SelectArticleDetailActivity.class,
                new Intent(ctx, SelectArticleDetailActivity.class).putExtra("article_id", id)).setup().get();
        waitFor(() -> a.article != null);
        assertEquals(Arrays.asList(s.base() + "/web/a", s.base() + "/web/b"),
                linkPages(a, a.headerHolder.contentListView));
    }

    @Test
    public void serializedArticleOpensItsCatalogFromTheTitle() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String me = user(s, 310, "连载作者");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 310, "连载作者", me);
        int id = post(s, 310, 1, "长篇故事", "序章");
        SelectArticleDetailActivity first = Robolectric.buildActivity(SelectArticleDetailActivity.class,
                new Intent(ctx, SelectArticleDetailActivity.class).putExtra("article_id", id)).setup().get();
        waitFor(() -> first.article != null);
        BaseArticleCatalog entry = new BaseArticleCatalog();
        entry.ArticleId = id;
        entry.ReplyId = 1;
        entry.FloorNumber = 1;
        entry.CatalogName = "第一章";
        new ArticleNavigator().createCatalog(first, entry, model -> { });
        waitFor(() -> DynamicRoutes.article(id).get("ArticleTypeCode").getAsInt() == 2);

        SelectArticleDetailActivity a = Robolectric.buildActivity(SelectArticleDetailActivity.class,
                new Intent(ctx, SelectArticleDetailActivity.class).putExtra("article_id", id)).setup().get();
        String serialized = ctx.getString(R.string.dn_serialize_article_label);
        waitFor(() -> serialized.equals(a.titleView.getText().toString()));
        a.titleView.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView catalog = (ListView) popup.getContentView().findViewById(R.id.list);
        assertEquals("第一章", ((BaseArticleCatalog) catalog.getAdapter().getItem(0)).CatalogName);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
