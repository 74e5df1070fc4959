/*
 * Sends a logged-in user's follow, like, favorite, delete and catalog actions to the server as
 * signed JSON POST requests, and fetches an article by id to open it. Every action method checks
 * login before building a request; when logged out it sends nothing and opens the login screen
 * only if the context is an Activity. Otherwise it wraps HttpClientApi.apiUrl in
 * SignedUrlBuilder.identity, puts the ids into a JSONObject body, and passes the body, a Gson type
 * for BaseModel<Object> and a per-action listener to HttpClientApi.postRaw. That listener later
 * forwards the parsed model to the caller's FriendActionCallback.
 */
package com.nornetia.fo.dynamic.editor;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.dynamic.model.BaseArticleCatalog;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.widgets.LoadingDialog;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class ArticleNavigator {
    /**
     * OpenArticleCallback compares an article's SectionCode against the literal 1, the same value
     * as SECTION_SELECT, to choose its detail screen.
     */
    public static final int SECTION_SELECT = 1;
    public static final int SECTION_NORMAL = 2;

    /**
     * Called from the listeners' onResponse with the parsed reply. It is never called when the
     * user is logged out, and for follow and unfollow it is never called when the id is 0.
     */
    public interface FriendActionCallback {
        public void onResult(BaseModel<? extends Object> model);
    }

    public void followUser(final Context ctx, int userId, final FriendActionCallback callback) {
        // A user id of 0 returns at once, with no login prompt, no dialog and no callback.
        if (userId == 0) return;

        // When logged out no callback fires, so the caller gets no result for this action.
        if (!LoginUtils.isLoggedIn(ctx)) {
            promptLogin(ctx);
        } else {

            // Shown before the request; FollowUserCallback dismisses it when the reply arrives.
            LoadingDialog dialog = new LoadingDialog(ctx);
            dialog.show();

            String url = SignedUrlBuilder.identity(ctx, HttpClientApi.apiUrl("/api/FriendShips/PayAttention"));

            JSONObject body = new JSONObject();
            // JSONObject.put declares the checked JSONException, so the try is needed to compile.
            // An int value under a literal key does not throw, so the body always holds the id.
            try {
                body.put("id", userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The anonymous TypeToken subclass keeps the generic argument that erasure would drop,
            // so the parser builds BaseModel<Object> rather than a raw BaseModel.
            Type type = new TypeToken<BaseModel<Object>>() {
            }.getType();
            // The same dialog goes to the listener, which dismisses it on success, and to postRaw
            // as its last argument; the slot before it is passed null.
            HttpClientApi.postRaw(ctx, url, body.toString(), type, new FollowUserCallback(dialog, callback), null, dialog);
        }
    }

    /**
     * Mirrors followUser against the CancelAttention endpoint, with the same zero-id and login
     * checks, and uses an UnfollowUserCallback.
     */
    public void unfollowUser(final Context ctx, int userId, final FriendActionCallback callback) {
        if (userId == 0) return;

        if (!LoginUtils.isLoggedIn(ctx)) {
            promptLogin(ctx);
        } else {
            LoadingDialog dialog = new LoadingDialog(ctx);
            dialog.show();

            String url = SignedUrlBuilder.identity(ctx, HttpClientApi.apiUrl("/api/FriendShips/CancelAttention"));

            JSONObject body = new JSONObject();
            try {
                body.put("id", userId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Type type = new TypeToken<BaseModel<Object>>() {
            }.getType();
            HttpClientApi.postRaw(ctx, url, body.toString(), type, new UnfollowUserCallback(dialog, callback), null, dialog);
        }
    }

    /**
     * likeCode is sent unchanged next to the article id, which goes under fkeyValue; no range is
     * checked here.
     */
    public void likeArticle(final Context ctx, int articleId, int likeCode, final FriendActionCallback callback) {
        if (!LoginUtils.isLoggedIn(ctx)) {
            promptLogin(ctx);
        } else {

            String url = SignedUrlBuilder.identity(ctx, HttpClientApi.apiUrl("/api/Articles/Like"));

            JSONObject body = new JSONObject();
            try {
                body.put("fkeyValue", articleId);
                body.put("likeCode", likeCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This dialog is created but not shown, and LikeArticleCallback holds no reference to
            // it, so liking runs without visible progress.
            LoadingDialog dialog = new LoadingDialog(ctx);
            Type type = new TypeToken<BaseModel<Object>>() {
            }.getType();
            HttpClientApi.postRaw(ctx, url, body.toString(), type, new LikeArticleCallback(callback), null, dialog);
        }
    }

    public void deleteArticle(final Context ctx, int articleId, BaseArticle dynamic, final FriendActionCallback callback) {
        if (!LoginUtils.isLoggedIn(ctx)) {
            promptLogin(ctx);
        } else {

            String url = SignedUrlBuilder.identity(ctx, HttpClientApi.apiUrl("/api/Articles/DeleteArticle"));

            JSONObject body = new JSONObject();
            try {
                body.put("id", articleId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            LoadingDialog dialog = new LoadingDialog(ctx);
            dialog.show();
            Type type = new TypeToken<BaseModel<Object>>() {
            }.getType();
            HttpClientApi.postRaw(ctx, url, body.toString(), type, new DeleteArticleCallback(dialog, callback), null, dialog);
        }
    }

    public void addFavorite(final Context ctx, int articleId, BaseArticle dynamic, final FriendActionCallback callback) {
        if (!LoginUtils.isLoggedIn(ctx)) {
            promptLogin(ctx);
        } else {

            String url = SignedUrlBuilder.identity(ctx, HttpClientApi.apiUrl("/api/Favorites/AddFavorite"));

            JSONObject body = new JSONObject();
            try {
                // code is sent as the string "1", while fkeyValue is the numeric article id.
                body.put("code", "1");
                body.put("fkeyValue", articleId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            LoadingDialog dialog = new LoadingDialog(ctx);
            dialog.show();
            Type type = new TypeToken<BaseModel<Object>>() {
            }.getType();
            HttpClientApi.postRaw(ctx, url, body.toString(), type, new AddFavoriteCallback(dialog, callback), null, dialog);
        }
    }

    public void cancelFavorite(final Context ctx, int articleId, BaseArticle dynamic, final FriendActionCallback callback) {
        if (!LoginUtils.isLoggedIn(ctx)) {
            promptLogin(ctx);
        } else {
            String url = SignedUrlBuilder.identity(ctx, HttpClientApi.apiUrl("/api/Favorites/CancelFavorite"));

            JSONObject body = new JSONObject();
            try {
                body.put("code", "1");
                // Here fkeyValue is converted to a string, so 57 becomes "57", whereas addFavorite
                // sends it as a number.
                body.put("fkeyValue", "" + articleId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            LoadingDialog dialog = new LoadingDialog(ctx);
            dialog.show();
            Type type = new TypeToken<BaseModel<Object>>() {
            }.getType();
            HttpClientApi.postRaw(ctx, url, body.toString(), type, new CancelFavoriteCallback(dialog, callback), null, dialog);
        }
    }

    /**
     * Removes a reply by id using the same login check, dialog and callback pattern as
     * deleteArticle.
     */
    public void deleteReply(final Context ctx, int replyId, final FriendActionCallback callback) {
        if (!LoginUtils.isLoggedIn(ctx)) {
            promptLogin(ctx);
        } else {

            String url = SignedUrlBuilder.identity(ctx, HttpClientApi.apiUrl("/api/Articles/DeleteReply"));

            JSONObject body = new JSONObject();
            try {
                body.put("id", replyId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            LoadingDialog dialog = new LoadingDialog(ctx);
            dialog.show();
            Type type = new TypeToken<BaseModel<Object>>() {
            }.getType();
            HttpClientApi.postRaw(ctx, url, body.toString(), type, new DeleteReplyCallback(dialog, callback), null, dialog);
        }
    }

    public void createCatalog(final Context ctx, BaseArticleCatalog catalog, final FriendActionCallback callback) {
        if (!LoginUtils.isLoggedIn(ctx)) {
            promptLogin(ctx);
        } else {

            String url = SignedUrlBuilder.identity(ctx, HttpClientApi.apiUrl("/api/Articles/CreateCatalog"));

            JSONObject body = new JSONObject();
            // If catalog is null, the first field read throws inside the try and the catch absorbs
            // it, so an empty body is still posted. A null CatalogName leaves out the name key,
            // because put with a null value removes the mapping.
            try {
                body.put("articleId", catalog.ArticleId);
                body.put("replyId", catalog.ReplyId);
                body.put("name", catalog.CatalogName);
                body.put("floorNumber", catalog.FloorNumber);
            } catch (Exception e) {
                e.printStackTrace();
            }

            LoadingDialog dialog = new LoadingDialog(ctx);
            dialog.show();
            Type type = new TypeToken<BaseModel<Object>>() {
            }.getType();
            HttpClientApi.postRaw(ctx, url, body.toString(), type, new CreateCatalogCallback(dialog, callback), null, dialog);
        }
    }

    public void deleteCatalog(final Context ctx, BaseArticleCatalog catalog, final FriendActionCallback callback) {
        if (!LoginUtils.isLoggedIn(ctx)) {
            promptLogin(ctx);
        } else {

            String url = SignedUrlBuilder.identity(ctx, HttpClientApi.apiUrl("/api/Articles/DeleteCatalog"));

            JSONObject body = new JSONObject();
            // Only CatalogId is sent. A null catalog is absorbed here the same way as in
            // createCatalog.
            try {
                body.put("id", catalog.CatalogId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            LoadingDialog dialog = new LoadingDialog(ctx);
            dialog.show();
            Type type = new TypeToken<BaseModel<Object>>() {
            }.getType();
            HttpClientApi.postRaw(ctx, url, body.toString(), type, new DeleteCatalogCallback(dialog, callback), null, dialog);
        }
    }


    /**
     * Without an Activity no login screen is started, so for other contexts the action does
     * nothing.
     */
    private void promptLogin(final Context ctx) {
        if (ctx instanceof Activity)
            LoginUtils.startLogin((Activity) ctx, null);
    }

    /**
     * Static, so it needs no navigator instance. Ids of 0 or below are ignored and nothing is
     * fetched.
     */
    public static void loadArticle(Context context, int articleid) {
        if (articleid > 0) {
            String url = SignedUrlBuilder.identity(context, "/api/Articles/Article");
            // The id is appended after signing as a path segment; for example, id 57 adds "/57".
            url = url + "/" + articleid;
            // A GET with no loading dialog. LoadArticleToken supplies the BaseModel<BaseArticle>
            // type, and OpenArticleCallback opens the screen.
            HttpClientApi.getApi(context, url, null, new LoadArticleToken().getType(), new OpenArticleCallback(context), null, null);
        }
    }
}
