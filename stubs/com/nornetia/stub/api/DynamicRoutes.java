/*
 * Part of the API stand-in (see ApiServer): the dynamic family's endpoints: posting and reading articles, their
 * replies, comments, likes, catalogs and reports, topics, favourites, friendships and users' dynamic pages.
 * Articles, replies and article likes live in the lists CommunityRoutes declares (one store for both families);
 * CommunityRoutes answers GetReplies, GetComment, ArticleLikes and DeleteArticle from them.
 * POST /api/Articles/Send {Title,content,scope,location,articleCategoryCode,Pics}: a new article (SectionCode from
 *     the category's section in ShellRoutes' catalog; "#name#" in the text mentions a topic, "@name" a user, who
 *     finds it in the message tab's @ posts; "@name" in a reply: in the @ replies; each URL in the text is a Link item
 *     of its RawContents, the text around it paragraphs).
 * POST /api/Articles/FileUploadV2 (multipart "file"): {Url,Size,Width,Height} of the kept file.
 * GET /api/Articles/Article/{id}: one article, with IsLike / IsFavorite / FriendStatus for the caller.
 * GET GoodArticles?pageSize&category&ts (the home tab: category -1 all articles, 1 精选 / 2 资讯 the ones the server
 *     features there: the system property fo.stub.featured, "category:title" entries separated by "|"),
 *     User_Timeline?pageSize&userId&ts, Topic_TimeLine?pageSize&topic&ts: newest first; ts = the last ArticleId sent,
 *     the next page has older ones (ts 0 = the newest).
 * POST ArticleReply {ArticleId,Content,Pics}: a new floor; Comment / Dynamic/Reply {ArticleId,replyId,Content}: a
 *     reply under a floor (replyId 0: a new floor).
 * POST Like {fkeyValue,likeCode 1 article / 2 reply}: toggles; Message "点赞成功" or "取消点赞成功".
 * POST Report {reportCode,fkeyValue,reportReasoncode}; DeleteReply {id}; CreateCatalog {articleId,replyId,name,
 *     floorNumber} (one catalog entry per floor, renamed when it exists); DeleteCatalog {id};
 *     GET ArticleCatalogs/{articleId}. GET Topics?page&pageSize&key: the topics mentioned, most used first.
 * Favorites: AddFavorite / CancelFavorite {code,fkeyValue}, MyFavorites?lastId&pageSize, BatchDeleteFavorite {ids}.
 * FriendShips: PayAttention / CancelAttention {id}; AtList, FansList, AttentionList ?page&pageSize&key&userId;
 *     User/RecommendedFriends, User/SearchUserByName ?page&pageSize&key; User/GetUserInfo/{id} (counts, level and
 *     FriendStatusCode for the caller); user/UpdateUserBackgroundImg?imgurl: the new background URL.
 */
package com.nornetia.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class DynamicRoutes {
    /** Users who liked a reply, by ReplyId. */
    static final Map<Integer, Set<String>> REPLY_LIKES = new ConcurrentHashMap<Integer, Set<String>>();
    /** Catalog entries (BaseArticleCatalog fields). */
    static final List<JsonObject> CATALOGS = Collections.synchronizedList(new ArrayList<JsonObject>());
    /** Reports as posted, with the reporter's UserId. */
    static final List<JsonObject> REPORTS = Collections.synchronizedList(new ArrayList<JsonObject>());
    /** Favourites (FavoriteArticleModel fields), all users. */
    static final List<JsonObject> FAVORITES = Collections.synchronizedList(new ArrayList<JsonObject>());
    /** User id to the ids of the users it follows. */
    static final Map<String, Set<String>> FOLLOWS = new ConcurrentHashMap<String, Set<String>>();
    /** The posts featured on the home tab: "category:title". */
    static final List<String> FEATURED = java.util.Arrays.asList(System.getProperty("fo.stub.featured", "").split("\\|"));

    private static final Pattern TOPIC = Pattern.compile("#([^#\\s]{1,30})#");
    /** "@name" as the app links it (LinkPatterns.AT_PATTERN). */
    private static final Pattern AT = Pattern.compile("@([\\w\\p{InCJKUnifiedIdeographs}\\*\\【\\】]{2,20})");
    /** A URL as the app links it (LinkPatterns.URL_PATTERN). */
    private static final Pattern URL = Pattern.compile("(?i)(http|ftp|https)://[a-zA-Z0-9+&@#/%?=~_\\-|!:,\\.;]*[a-zA-Z0-9+&@#/%=~_|]");

    private DynamicRoutes() {
    }

    static void register(ApiServer s) {
        s.route("/api/Articles/Send", call -> {
            String user = call.userId();
            if (user == null) {
                return Envelope.fail(10401, "请先登录");
            }
            JsonObject body = call.json();
            String content = call.param("content", "").trim();
            if (body == null || content.isEmpty()) {
                return Envelope.fail(1, "内容不能为空");
            }
            return Envelope.of(0, "发表成功", view(s, send(s, user, body), user));
        });
        s.route("/api/Articles/FileUploadV2", call -> {
            byte[] file = call.parts.get("file");
            if (file == null || file.length == 0) {
                return Envelope.fail(1, "没有收到文件");
            }
            String ext = file.length > 3 && file[1] == 'P' && file[2] == 'N' ? "png"
                    : file.length > 2 && file[0] == 'G' && file[1] == 'I' ? "gif" : "jpg";
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(file));
            Map<String, Object> option = new LinkedHashMap<String, Object>();
            option.put("Url", FileRoutes.keep(s, file, ext));
            option.put("Size", file.length);
            option.put("Width", img == null ? 0 : img.getWidth());
            option.put("Height", img == null ? 0 : img.getHeight());
            return option;
        });
        s.route("/api/Articles/Article/*", call -> {
            JsonObject a = article(idInPath(call));
            return a == null ? Envelope.fail(1, "帖子不存在") : view(s, a, call.userId());
        });
        s.route("/api/Articles/GoodArticles", call -> {
            int category = call.intParam("category", -1);
            return page(s, call, a -> category < 0 || FEATURED.contains(category + ":" + text(a, "Title")));
        });
        s.route("/api/Articles/User_Timeline", call -> {
            String user = call.param("userId", call.userId());
            return page(s, call, a -> authorOf(a).equals(user));
        });
        s.route("/api/Articles/Topic_TimeLine", call -> {
            String mark = "#" + call.param("topic", "") + "#";
            return page(s, call, a -> words(a).contains(mark));
        });
        s.route("/api/Articles/ArticleReply", call -> reply(s, call, 0));
        s.route("/api/Articles/Comment", call -> reply(s, call, call.intParam("replyId", 0)));
        s.route("/api/Dynamic/Reply", call -> reply(s, call, call.intParam("replyId", 0)));
        s.route("/api/Articles/DeleteReply", call -> {
            String user = call.userId();
            JsonObject r = find(CommunityRoutes.REPLIES, "ReplyId", call.intParam("id", 0));
            if (user == null || r == null) {
                return user == null ? Envelope.fail(10401, "请先登录") : Envelope.fail(1, "回复不存在");
            }
            JsonObject a = article(num(r, "ArticleId"));
            if (!user.equals(String.valueOf(num(r, "UserId"))) && !user.equals(authorOf(a))) {
                return Envelope.fail(1, "只能删除自己的回复");
            }
            synchronized (CommunityRoutes.REPLIES) {
                CommunityRoutes.REPLIES.removeIf(x -> x == r || num(x, "TopReplyId") == num(r, "ReplyId") && num(x, "ParentReplyId") != 0);
            }
            if (a != null && num(r, "ParentReplyId") == 0) {
                a.addProperty("ReplyCount", Math.max(0, num(a, "ReplyCount") - 1));
            }
            return Envelope.of(0, "删除成功", null);
        });
        s.route("/api/Articles/Like", call -> {
            String user = call.userId();
            if (user == null) {
                return Envelope.fail(10401, "请先登录");
            }
            int id = call.intParam("fkeyValue", 0);
            boolean liked;
            JsonObject target;
            if (call.intParam("likeCode", 1) == 2) {
                target = find(CommunityRoutes.REPLIES, "ReplyId", id);
                Set<String> users = REPLY_LIKES.computeIfAbsent(id, k -> Collections.synchronizedSet(new LinkedHashSet<String>()));
                liked = target != null && !users.remove(user) && users.add(user);
            } else {
                target = article(id);
                liked = target != null && toggleArticleLike(s, target, user);
            }
            if (target == null) {
                return Envelope.fail(1, "内容不存在");
            }
            target.addProperty("LikeCount", Math.max(0, num(target, "LikeCount") + (liked ? 1 : -1)));
            String author = call.intParam("likeCode", 1) == 2 ? user : authorOf(target);
            if (liked && !author.equals(user)) {
                // The article's writer finds the like in the message tab's likes.
                JsonObject item = new JsonObject();
                item.addProperty("Id", (int) s.store.nextId());
                item.addProperty("SectionCode", num(target, "SectionCode"));
                item.addProperty("CreateDate", now());
                item.add("User", user(s, user));
                item.add("Article", view(s, target, author));
                ChatRoutes.notice(author, ChatRoutes.LIKE, item);
            }
            return Envelope.of(0, liked ? "点赞成功" : "取消点赞成功", null);
        });
        s.route("/api/Articles/Report", call -> {
            if (call.userId() == null) {
                return Envelope.fail(10401, "请先登录");
            }
            JsonObject report = call.json() == null ? new JsonObject() : call.json().deepCopy();
            report.addProperty("UserId", call.userId());
            REPORTS.add(report);
            return Envelope.of(0, "举报成功", null);
        });
        s.route("/api/Articles/Topics", call -> {
            String key = call.param("key", "").trim();
            List<JsonObject> topics = new ArrayList<JsonObject>();
            for (JsonObject t : topics(s).values()) {
                if (t.get("Topic").getAsString().contains(key)) {
                    topics.add(t);
                }
            }
            topics.sort(Comparator.comparingInt((JsonObject t) -> num(t, "ArticleCount")).reversed());
            return pageOf(topics, call);
        });
        s.route("/api/Articles/ArticleCatalogs/*", call -> {
            int articleId = idInPath(call);
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject c : snapshot(CATALOGS)) {
                if (num(c, "ArticleId") == articleId) {
                    out.add(c);
                }
            }
            out.sort(Comparator.comparingInt(c -> num(c, "FloorNumber")));
            return out;
        });
        s.route("/api/Articles/CreateCatalog", call -> {
            String user = call.userId();
            JsonObject a = article(call.intParam("articleId", 0));
            if (user == null || a == null) {
                return user == null ? Envelope.fail(10401, "请先登录") : Envelope.fail(1, "帖子不存在");
            }
            if (!user.equals(authorOf(a))) {
                return Envelope.fail(1, "只有楼主可以编辑目录");
            }
            JsonObject c = find(CATALOGS, "ReplyId", call.intParam("replyId", 0));
            if (c == null) {
                c = new JsonObject();
                c.addProperty("CatalogId", (int) s.store.nextId());
                c.addProperty("ArticleId", num(a, "ArticleId"));
                c.addProperty("ReplyId", call.intParam("replyId", 0));
                c.addProperty("FloorNumber", call.intParam("floorNumber", 0));
                CATALOGS.add(c);
            }
            // An article with a catalog is a serialized one (ArticleTypeCode 2).
            a.addProperty("ArticleTypeCode", 2);
            c.addProperty("CatalogName", call.param("name", ""));
            return Envelope.of(0, "保存成功", c);
        });
        s.route("/api/Articles/DeleteCatalog", call -> {
            JsonObject c = find(CATALOGS, "CatalogId", call.intParam("id", 0));
            if (call.userId() == null || c == null) {
                return call.userId() == null ? Envelope.fail(10401, "请先登录") : Envelope.fail(1, "目录不存在");
            }
            CATALOGS.remove(c);
            return Envelope.of(0, "删除成功", null);
        });

        s.route("/api/Favorites/AddFavorite", call -> {
            String user = call.userId();
            JsonObject a = article(call.intParam("fkeyValue", 0));
            if (user == null || a == null) {
                return user == null ? Envelope.fail(10401, "请先登录") : Envelope.fail(1, "帖子不存在");
            }
            if (favorite(user, num(a, "ArticleId")) == null) {
                JsonObject author = a.getAsJsonObject("UserInfo");
                JsonObject f = new JsonObject();
                f.addProperty("Id", (int) s.store.nextId());
                f.addProperty("FKeyValue", num(a, "ArticleId"));
                f.addProperty("UserId", Integer.parseInt(user));
                f.addProperty("FavoriteCode", call.intParam("code", 1));
                f.add("Title", a.get("Title"));
                f.addProperty("CreateDate", now());
                f.add("HeadImage", author.get("HeadImage"));
                f.add("Author", author.get("UserName"));
                f.addProperty("CommentCount", num(a, "ReplyCount"));
                f.addProperty("SectionCode", num(a, "SectionCode"));
                f.addProperty("LastFloorNumber", num(a, "LastFloorNumber"));
                FAVORITES.add(f);
            }
            return Envelope.of(0, "收藏成功", true);
        });
        s.route("/api/Favorites/CancelFavorite", call -> {
            String user = call.userId();
            if (user == null) {
                return Envelope.fail(10401, "请先登录");
            }
            JsonObject f = favorite(user, call.intParam("fkeyValue", 0));
            if (f == null) {
                return Envelope.fail(1, "还没有收藏");
            }
            FAVORITES.remove(f);
            return Envelope.of(0, "取消收藏成功", true);
        });
        s.route("/api/Favorites/MyFavorites", call -> {
            String user = call.userId();
            if (user == null) {
                return Envelope.fail(10401, "请先登录");
            }
            int lastId = call.intParam("lastId", 0), size = call.intParam("pageSize", 10);
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject f : sorted(FAVORITES, "Id")) {
                if (String.valueOf(num(f, "UserId")).equals(user) && (lastId == 0 || num(f, "Id") < lastId) && out.size() < size) {
                    JsonObject a = article(num(f, "FKeyValue"));
                    JsonObject shown = f.deepCopy();
                    shown.addProperty("CommentCount", a == null ? num(f, "CommentCount") : num(a, "ReplyCount"));
                    shown.addProperty("status", a == null ? 1 : 0);
                    out.add(shown);
                }
            }
            return out;
        });
        s.route("/api/Favorites/BatchDeleteFavorite", call -> {
            String user = call.userId();
            JsonObject body = call.json();
            if (user == null) {
                return Envelope.fail(10401, "请先登录");
            }
            Set<Integer> ids = new LinkedHashSet<Integer>();
            if (body != null && body.has("ids")) {
                for (JsonElement e : body.getAsJsonArray("ids")) {
                    ids.add(e.getAsInt());
                }
            }
            synchronized (FAVORITES) {
                FAVORITES.removeIf(f -> String.valueOf(num(f, "UserId")).equals(user) && ids.contains(num(f, "Id")));
            }
            return Envelope.of(0, "删除成功", true);
        });

        s.route("/api/FriendShips/PayAttention", call -> {
            String user = call.userId(), other = call.param("id", "");
            if (user == null || !s.store.users.containsKey(other) || user.equals(other)) {
                return user == null ? Envelope.fail(10401, "请先登录") : Envelope.fail(1, "不能关注该用户");
            }
            if (following(user).add(other)) {
                ChatRoutes.notice(other, ChatRoutes.NEW_FANS, null);
            }
            return Envelope.of(0, "关注成功", null);
        });
        s.route("/api/FriendShips/CancelAttention", call -> {
            String user = call.userId();
            if (user == null) {
                return Envelope.fail(10401, "请先登录");
            }
            return following(user).remove(call.param("id", "")) ? Envelope.of(0, "已取消关注", null) : Envelope.fail(1, "还没有关注");
        });
        s.route("/api/FriendShips/AtList", call -> friends(s, call, following(call.param("userId", String.valueOf(call.userId())))));
        s.route("/api/FriendShips/AttentionList", call -> friends(s, call, following(call.param("userId", String.valueOf(call.userId())))));
        s.route("/api/FriendShips/FansList", call -> friends(s, call, fans(call.param("userId", String.valueOf(call.userId())))));
        s.route("/api/User/RecommendedFriends", call -> {
            Set<String> ids = new LinkedHashSet<String>(s.store.users.keySet());
            ids.remove(String.valueOf(call.userId()));
            ids.removeAll(following(String.valueOf(call.userId())));
            return friends(s, call, ids);
        });
        s.route("/api/User/SearchUserByName", call -> {
            Set<String> ids = new LinkedHashSet<String>(s.store.users.keySet());
            ids.remove(String.valueOf(call.userId()));
            return friends(s, call, ids);
        });
        s.route("/api/User/GetUserInfo/*", call -> {
            String id = String.valueOf(idInPath(call));
            return s.store.users.containsKey(id) ? ProfileRoutes.withLevel(userInfo(s, id, call.userId())) : Envelope.fail(1, "用户不存在");
        });
        s.route("/api/user/UpdateUserBackgroundImg", call -> {
            String user = call.userId();
            String url = call.param("imgurl", "");
            if (user == null || url.isEmpty()) {
                return user == null ? Envelope.fail(10401, "请先登录") : Envelope.fail(1, "请选择背景");
            }
            s.store.users.get(user).addProperty("BackgroundImg", url);
            return url;
        });
    }

    /** Adds an article posted by user; body as /api/Articles/Send takes it. */
    public static JsonObject send(ApiServer s, String user, JsonObject body) {
        int id = (int) s.store.nextId();
        int category = num(body, "articleCategoryCode");
        Map<String, Object> cat = category(category);
        String title = text(body, "Title"), content = text(body, "content");
        JsonArray raw = new JsonArray();
        // Each URL in the text is a Link item (ResourceType 3); the text around it stays paragraphs.
        Matcher url = URL.matcher(content);
        int from = 0;
        while (url.find()) {
            paragraph(raw, content.substring(from, url.start()));
            JsonObject link = new JsonObject();
            link.addProperty("Url", url.group());
            JsonObject item = new JsonObject();
            item.addProperty("ResourceType", 3);
            item.add("Link", link);
            raw.add(item);
            from = url.end();
        }
        paragraph(raw, content.substring(from));
        JsonArray pics = body.has("Pics") && body.get("Pics").isJsonArray() ? body.getAsJsonArray("Pics") : new JsonArray();
        for (JsonElement pic : pics) {
            JsonObject item = new JsonObject();
            item.addProperty("ResourceType", 1);
            item.add("Pic", pic);
            raw.add(item);
        }
        JsonObject a = new JsonObject();
        a.addProperty("ArticleId", id);
        a.addProperty("Title", title);
        a.addProperty("Summary", content.length() > 100 ? content.substring(0, 100) : content);
        a.addProperty("SectionCode", cat == null ? 2 : (Integer) cat.get("SectionCode"));
        a.addProperty("SectionName", sectionName(num(a, "SectionCode")));
        a.addProperty("ArticleCategoryCode", category);
        a.addProperty("CategoryName", cat == null ? "" : (String) cat.get("CategoryName"));
        a.addProperty("ArticleTypeCode", 1);
        a.addProperty("ClientCode", 1);
        a.add("RawContents", raw);
        a.add("Pics", pics);
        for (int i = 0; i < 3 && i < pics.size(); i++) {
            a.add("Pic" + (i + 1), pics.get(i).getAsJsonObject().get("Url"));
        }
        String date = now();
        a.addProperty("CreateDate", date);
        a.addProperty("UpdateDate", date);
        a.addProperty("LastReplyDate", date);
        a.addProperty("ShareLink", s.base() + "/web/article/" + id);
        a.add("UserInfo", user(s, user));
        a.addProperty("ReplyCount", 0);
        a.addProperty("LikeCount", 0);
        a.addProperty("LastFloorNumber", 0);
        CommunityRoutes.ARTICLES.add(a);
        for (String to : mentioned(s, title + " " + content, user, null)) {
            ChatRoutes.notice(to, ChatRoutes.AT_ARTICLE, view(s, a, to));
        }
        return a;
    }

    /** Adds the text as a paragraph item (ResourceType 0) unless it is blank. */
    private static void paragraph(JsonArray raw, String text) {
        if (text.trim().isEmpty()) {
            return;
        }
        JsonObject paragraph = new JsonObject();
        paragraph.addProperty("ResourceType", 0);
        JsonObject p = new JsonObject();
        p.addProperty("Text", text);
        paragraph.add("Paragraph", p);
        raw.add(paragraph);
    }

    /** The article with this id, or null. */
    public static JsonObject article(int id) {
        return find(CommunityRoutes.ARTICLES, "ArticleId", id);
    }

    /** A copy of the article as the viewer sees it: IsLike, IsFavorite, FriendStatus and the author's current info. */
    public static JsonObject view(ApiServer s, JsonObject a, String viewer) {
        JsonObject out = a.deepCopy();
        String author = authorOf(a);
        boolean liked = false;
        for (JsonObject like : snapshot(CommunityRoutes.LIKES)) {
            liked |= num(like, "ArticleId") == num(a, "ArticleId")
                    && String.valueOf(num(like.getAsJsonObject("UserInfo"), "UserId")).equals(viewer);
        }
        out.addProperty("IsLike", liked);
        out.addProperty("IsFavorite", viewer != null && favorite(viewer, num(a, "ArticleId")) != null);
        out.addProperty("FriendStatus", viewer != null && following(viewer).contains(author) ? 1 : 0);
        if (s.store.users.containsKey(author)) {
            out.add("UserInfo", user(s, author));
        }
        return out;
    }

    /** One page {ts, list} of the articles that pass, newest first, after the call's ts (an ArticleId, 0 = newest). */
    public static Map<String, Object> page(ApiServer s, Call call, Predicate<JsonObject> filter) {
        long ts = Long.parseLong(call.param("ts", "0"));
        int size = call.intParam("pageSize", 10);
        List<JsonObject> out = new ArrayList<JsonObject>();
        long last = ts;
        for (JsonObject a : sorted(CommunityRoutes.ARTICLES, "ArticleId")) {
            if ((ts == 0 || num(a, "ArticleId") < ts) && filter.test(a) && out.size() < size) {
                out.add(view(s, a, call.userId()));
                last = num(a, "ArticleId");
            }
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("ts", last);
        m.put("list", out);
        return m;
    }

    /** A user's UserInfo with follow counts and, for the viewer, FriendStatusCode (1 follows, 2 both ways). */
    public static JsonObject userInfo(ApiServer s, String id, String viewer) {
        JsonObject u = user(s, id);
        u.addProperty("FansCount", fans(id).size());
        u.addProperty("AttentionCount", following(id).size());
        boolean follows = viewer != null && following(viewer).contains(id);
        u.addProperty("FriendStatusCode", follows ? (following(id).contains(viewer) ? 2 : 1) : 0);
        return u;
    }

    private static Object reply(ApiServer s, Call call, int parentId) {
        String user = call.userId();
        JsonObject a = article(call.intParam("ArticleId", 0));
        String content = call.param("Content", "").trim();
        if (user == null || a == null) {
            return user == null ? Envelope.fail(10401, "请先登录") : Envelope.fail(1, "帖子不存在");
        }
        if (content.isEmpty()) {
            return Envelope.fail(1, "回复内容不能为空");
        }
        JsonObject parent = parentId > 0 ? find(CommunityRoutes.REPLIES, "ReplyId", parentId) : null;
        if (parentId > 0 && parent == null) {
            return Envelope.fail(1, "回复不存在");
        }
        JsonObject r = new JsonObject();
        int id = (int) s.store.nextId();
        r.addProperty("ReplyId", id);
        r.addProperty("ArticleId", num(a, "ArticleId"));
        r.addProperty("UserId", Integer.parseInt(user));
        r.addProperty("Contents", content);
        r.addProperty("ReplyDate", now());
        r.addProperty("ClientCode", call.intParam("ClientosCode", 1));
        r.addProperty("ArticleCreaterId", Integer.parseInt(authorOf(a)));
        r.add("UserInfo", user(s, user));
        r.addProperty("LikeCount", 0);
        r.addProperty("ReplyCount", 0);
        r.add("Replies", new JsonArray());
        JsonArray raw = new JsonArray();
        JsonObject body = call.json();
        if (body != null && body.has("Pics") && body.get("Pics").isJsonArray()) {
            for (JsonElement pic : body.getAsJsonArray("Pics")) {
                JsonObject item = new JsonObject();
                item.addProperty("ResourceType", 1);
                item.add("Pic", pic);
                raw.add(item);
            }
        }
        r.add("RawContents", raw);
        if (parent == null) {
            int floor = num(a, "LastFloorNumber") + 1;
            r.addProperty("FloorNumber", floor);
            r.addProperty("Layer", 1);
            r.addProperty("ParentReplyId", 0);
            r.addProperty("TopReplyId", id);
            a.addProperty("LastFloorNumber", floor);
            a.addProperty("ReplyCount", num(a, "ReplyCount") + 1);
        } else {
            int top = num(parent, "ParentReplyId") == 0 ? num(parent, "ReplyId") : num(parent, "TopReplyId");
            r.addProperty("FloorNumber", num(parent, "FloorNumber"));
            r.addProperty("Layer", 2);
            r.addProperty("ParentReplyId", parentId);
            r.addProperty("ParentReplyUserId", num(parent, "UserId"));
            r.addProperty("TopReplyId", top);
            JsonObject floor = find(CommunityRoutes.REPLIES, "ReplyId", top);
            floor.addProperty("ReplyCount", num(floor, "ReplyCount") + 1);
        }
        a.addProperty("LastReplyDate", text(r, "ReplyDate"));
        CommunityRoutes.REPLIES.add(r);
        // The one replied to (the parent reply's writer, else the article's) finds it in the message tab's replies.
        String to = parent != null ? String.valueOf(num(parent, "UserId")) : authorOf(a);
        if (!to.equals(user)) {
            JsonObject item = r.deepCopy();
            item.add("Article", view(s, a, to));
            item.addProperty("SectionCode", num(a, "SectionCode"));
            if (parent != null) {
                item.addProperty("ParentContents", text(parent, "Contents"));
                item.addProperty("ParentUserId", num(parent, "UserId"));
                item.addProperty("ParentUserName", ChatRoutes.userName(s, to));
            }
            ChatRoutes.notice(to, ChatRoutes.REPLY, item);
        }
        for (String at : mentioned(s, content, user, to)) {
            JsonObject item = r.deepCopy();
            item.add("Article", view(s, a, at));
            item.addProperty("SectionCode", num(a, "SectionCode"));
            ChatRoutes.notice(at, ChatRoutes.AT_REPLY, item);
        }
        return Envelope.of(0, "回复成功", r);
    }

    private static boolean toggleArticleLike(ApiServer s, JsonObject a, String user) {
        synchronized (CommunityRoutes.LIKES) {
            boolean removed = CommunityRoutes.LIKES.removeIf(l -> num(l, "ArticleId") == num(a, "ArticleId")
                    && String.valueOf(num(l.getAsJsonObject("UserInfo"), "UserId")).equals(user));
            if (!removed) {
                JsonObject like = new JsonObject();
                like.addProperty("Id", (int) s.store.nextId());
                like.addProperty("ArticleId", num(a, "ArticleId"));
                like.addProperty("CreateDate", now());
                like.add("UserInfo", user(s, user));
                CommunityRoutes.LIKES.add(like);
            }
            return !removed;
        }
    }

    private static Map<String, JsonObject> topics(ApiServer s) {
        Map<String, JsonObject> topics = new LinkedHashMap<String, JsonObject>();
        for (JsonObject a : sorted(CommunityRoutes.ARTICLES, "ArticleId")) {
            Set<String> names = new LinkedHashSet<String>();
            Matcher m = TOPIC.matcher(words(a));
            while (m.find()) {
                names.add(m.group(1));
            }
            for (String name : names) {
                JsonObject t = topics.get(name);
                if (t == null) {
                    t = new JsonObject();
                    t.addProperty("TopicId", topics.size() + 1);
                    t.addProperty("Topic", name);
                    t.add("LastMentionDate", a.get("CreateDate"));
                    t.addProperty("ArticleCount", 0);
                    topics.put(name, t);
                }
                t.addProperty("ArticleCount", num(t, "ArticleCount") + 1);
                t.addProperty("IsHot", num(t, "ArticleCount") >= 3);
            }
        }
        return topics;
    }

    static List<JsonObject> friends(ApiServer s, Call call, Set<String> ids) {
        String key = call.param("key", "").trim();
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (String id : ids) {
            JsonObject u = s.store.users.get(id);
            if (u != null && text(u, "UserName").contains(key)) {
                JsonObject info = userInfo(s, id, call.userId());
                JsonObject f = new JsonObject();
                for (String field : new String[] {"UserId", "UserName", "HeadImage", "GenderCode", "WorldName", "CharacterName",
                        "JobCode", "PartitionName", "FriendStatusCode", "LocationAddress", "UserTypeCode"}) {
                    f.add(field, info.get(field));
                }
                f.addProperty("CreateDate", now());
                all.add(f);
            }
        }
        return pageOf(all, call);
    }

    private static Set<String> following(String user) {
        return FOLLOWS.computeIfAbsent(user, k -> Collections.synchronizedSet(new LinkedHashSet<String>()));
    }

    private static Set<String> fans(String user) {
        Set<String> fans = new LinkedHashSet<String>();
        for (Map.Entry<String, Set<String>> e : FOLLOWS.entrySet()) {
            if (e.getValue().contains(user)) {
                fans.add(e.getKey());
            }
        }
        return fans;
    }

    private static JsonObject favorite(String user, int articleId) {
        for (JsonObject f : snapshot(FAVORITES)) {
            if (String.valueOf(num(f, "UserId")).equals(user) && num(f, "FKeyValue") == articleId) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject user(ApiServer s, String id) {
        JsonObject u = id == null ? null : s.store.users.get(id);
        if (u != null) {
            return u.deepCopy();
        }
        JsonObject unknown = new JsonObject();
        unknown.addProperty("UserId", id == null ? 0 : Integer.parseInt(id));
        unknown.addProperty("UserName", "用户" + id);
        return unknown;
    }

    /** The ids of the users "@name" in the text names, less the writer and the one told already (or null). */
    private static Set<String> mentioned(ApiServer s, String text, String writer, String told) {
        Set<String> ids = new LinkedHashSet<String>();
        Matcher m = AT.matcher(text);
        while (m.find()) {
            for (Map.Entry<String, JsonObject> u : s.store.users.entrySet()) {
                if (m.group(1).equals(text(u.getValue(), "UserName"))) {
                    ids.add(u.getKey());
                }
            }
        }
        ids.remove(writer);
        ids.remove(told);
        return ids;
    }

    /** The section's name in ShellRoutes' catalog ("" for the treasure section 0, which has none there). */
    private static String sectionName(int code) {
        for (Map<String, Object> c : ShellRoutes.SECTIONS) {
            if (Integer.valueOf(code).equals(c.get("SectionCode"))) {
                return (String) c.get("CategoryName");
            }
        }
        return "";
    }

    private static Map<String, Object> category(int code) {
        for (Map<String, Object> c : ShellRoutes.CATEGORIES) {
            if (Integer.valueOf(code).equals(c.get("CategoryCode"))) {
                return c;
            }
        }
        return null;
    }

    private static List<JsonObject> pageOf(List<JsonObject> all, Call call) {
        int size = call.intParam("pageSize", 10), from = (call.intParam("page", 1) - 1) * size;
        return from < 0 || from >= all.size() ? new ArrayList<JsonObject>()
                : new ArrayList<JsonObject>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int idInPath(Call call) {
        String last = call.path.substring(call.path.lastIndexOf('/') + 1);
        try {
            return Integer.parseInt(last);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date());
    }

    /** A copy sorted by the int field, largest first. */
    private static List<JsonObject> sorted(List<JsonObject> from, String field) {
        List<JsonObject> out = snapshot(from);
        out.sort(Comparator.comparingInt((JsonObject o) -> num(o, field)).reversed());
        return out;
    }

    private static List<JsonObject> snapshot(List<JsonObject> from) {
        synchronized (from) {
            return new ArrayList<JsonObject>(from);
        }
    }

    private static JsonObject find(List<JsonObject> from, String field, int id) {
        for (JsonObject o : snapshot(from)) {
            if (num(o, field) == id) {
                return o;
            }
        }
        return null;
    }

    private static String authorOf(JsonObject a) {
        return String.valueOf(num(a == null ? null : a.getAsJsonObject("UserInfo"), "UserId"));
    }

    /** The title and the paragraphs of an article. */
    private static String words(JsonObject a) {
        StringBuilder b = new StringBuilder(text(a, "Title"));
        JsonElement raw = a.get("RawContents");
        for (JsonElement e : raw != null && raw.isJsonArray() ? raw.getAsJsonArray() : new JsonArray()) {
            JsonElement p = e.getAsJsonObject().get("Paragraph");
            b.append(' ').append(p != null && p.isJsonObject() ? text(p.getAsJsonObject(), "Text") : "");
        }
        return b.toString();
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String field) {
        return CommunityRoutes.num(o, field);
    }
}
