package com.nornetia.fo.dynamic;

import static com.nornetia.fo.dynamic.DynamicTestSupport.post;
import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.stub.api.ApiServer;
import com.nornetia.stub.api.DynamicRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My favourites: in edit mode, the ticked one is deleted on the server and leaves the list once the delete is confirmed; a second 删除 then has nothing ticked. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteArticleActivityTest {

    @Test
    public void tickedFavouriteIsDeletedAfterTheConfirm() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 711, "作者");
        String me = user(s, 712, "收藏家");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 712, "收藏家", me);
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        int first = post(s, 711, 1, "第一篇", "一");
        int second = post(s, 711, 1, "第二篇", "二");
        new ArticleNavigator().addFavorite(reader, first, null, model -> { });
        new ArticleNavigator().addFavorite(reader, second, null, model -> { });
        waitFor(() -> favorite(s, first) && favorite(s, second));

        FavoriteArticleActivity mine = Robolectric.buildActivity(FavoriteArticleActivity.class,
                new Intent(ctx, FavoriteArticleActivity.class)).setup().get();
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.base_lv)).getRefreshableView();
        waitFor(() -> mine.favorites.size() == 2);
        mine.rightText.performClick();
        int ticked = mine.favorites.get(0).FKeyValue;
        mine.favoriteAdapter.getView(0, null, list).findViewById(R.id.cb_favorite).performClick();
        mine.deleteButton.performClick();
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();

        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(favorite(s, ticked));
        assertTrue(favorite(s, ticked == first ? second : first));
        assertEquals(1, mine.favoriteAdapter.getCount());
        assertEquals(ticked == first ? second : first, mine.favorites.get(0).FKeyValue);
        mine.deleteButton.performClick();
        assertEquals("请选择需要删除的收藏", ShadowToast.getTextOfLatestToast());
    }

    private static boolean favorite(ApiServer s, int id) {
        return DynamicRoutes.view(s, DynamicRoutes.article(id), "712").get("IsFavorite").getAsBoolean();
    }

    private static Button button(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button found = button(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
