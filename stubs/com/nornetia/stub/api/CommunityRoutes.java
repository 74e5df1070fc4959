/*
 * Part of the API stand-in (see ApiServer): the community tab's and the discover screens' endpoints.
 * GET /api/Articles/HotestCategoryArticles?pageSize&ts: articles by replies + likes; ts = offset of the next batch,
 *     0 again after the last one.
 * GET /api/Articles/CategoryArticles?pageSize&section&category&sort&ts: one section's articles, category -1 all,
 *     -2 the hot ones, else that category; sort 1 by post time, 2 by last reply; ts = cursor of the last one sent.
 * GET /api/Articles/GetReplies?articleId&order&pageSize&lastId&tauserid: floors after (order 0) or before (order 1)
 *     floor lastId, each with its first two child replies; ?replyId&pageSize&lastId: a floor's child replies.
 * GET /api/Articles/GetComment?replyId: one floor. GET /api/Articles/ArticleLikes?articleId&pageSize&lastId: likers.
 * POST /api/Articles/DeleteArticle {id}: the author's own article, with its replies.
 * GET /api/Search/HotSearch?searchCode (1 posts, 2 people): the keys searched most; SearchArticle / SearchUser
 *     ?page&pageSize&key: matches, [hl]key[/hl] marked in posts, users as DynamicRoutes' friend lists answer them.
 * GET /api/Discovery/GetActivationSetting, Draw?settingId, BuyCode?settingId: the shake draw; one draw a day
 *     gives DrawScore points, a code costs BuyScore points; points are the user's Score.
 * GET /api/GameInfo/PartitionAndWorld, GetBLCharacters?partitionId&worldId (also GetCharacters with gameId; the same
 *     store ProfileRoutes' UpdateCharacter binds from), GetBLCharacter[/id]
 *     [?partitionId&worldId&characterId], GetRankingCategory, GetRankingList?type&isPart (RankingModel),
 *     GetMyPlace?type&isPart (a plain string in ReturnObject).
 */
package com.nornetia.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CommunityRoutes {
    /**
     * Articles (BaseArticle fields) and replies (BaseComment fields; ParentReplyId 0 = a floor, TopReplyId = the floor):
     * one store for this family and DynamicRoutes, which posts into it.
     */
    static final List<JsonObject> ARTICLES = Collections.synchronizedList(new ArrayList<JsonObject>());
    static final List<JsonObject> REPLIES = Collections.synchronizedList(new ArrayList<JsonObject>());
    /** Likes of articles: Id, ArticleId, CreateDate, UserInfo. */
    static final List<JsonObject> LIKES = Collections.synchronizedList(new ArrayList<JsonObject>());
    /** "code/key" to how often it was searched. */
    static final Map<String, Integer> SEARCHES = new ConcurrentHashMap<String, Integer>();
    /** Game characters (BaseCharacter fields plus OwnerId), by CharacterId. */
    static final Map<Long, JsonObject> CHARACTERS = new ConcurrentHashMap<Long, JsonObject>();
    /** User id to the day of the user's last draw. */
    static final Map<String, String> LAST_DRAW = new ConcurrentHashMap<String, String>();

    static final int SETTING_ID = 1, DRAW_SCORE = 10, BUY_SCORE = 50;
    static final String[][] PARTITIONS = {{"1", "电信一区", "11", "星辰", "12", "月影"}, {"2", "网通一区", "21", "晨曦"}};
    static final String[] JOBS = {"剑士", "法师", "弓手", "牧师"};
    /** Ranking types: name, sort, the character field ranked. */
    static final String[][] RANKINGS = {{"1", "等级排行", "Level"}, {"2", "天梯排行", "LadderScore"},
            {"3", "财富排行", "Currency"}, {"4", "在线时长排行", "PlayTime"}};

    private CommunityRoutes() {
    }

    static void register(ApiServer s) {
        s.route("/api/Articles/HotestCategoryArticles", call -> {
            List<JsonObject> hot = sorted(ARTICLES, CommunityRoutes::hotness);
            int from = (int) Math.max(0, Long.parseLong(call.param("ts", "0")));
            int to = Math.min(hot.size(), from + call.intParam("pageSize", 3));
            return page(s, call, from < to ? hot.subList(from, to) : new ArrayList<JsonObject>(), to < hot.size() ? to : 0);
        });
        s.route("/api/Articles/CategoryArticles", call -> {
            int section = call.intParam("section", -1), category = call.intParam("category", -1);
            int size = call.intParam("pageSize", 10);
            long ts = Long.parseLong(call.param("ts", "0"));
            List<JsonObject> picked = new ArrayList<JsonObject>();
            for (JsonObject a : snapshot(ARTICLES)) {
                if ((section < 0 || num(a, "SectionCode") == section)
                        && (category < 0 || num(a, "ArticleCategoryCode") == category)) {
                    picked.add(a);
                }
            }
            if (category == -2) {
                picked = sorted(picked, CommunityRoutes::hotness);
                int to = (int) Math.min(picked.size(), ts + size);
                return page(s, call, ts < to ? picked.subList((int) ts, to) : new ArrayList<JsonObject>(), to);
            }
            String dateField = call.intParam("sort", 1) == 2 ? "LastReplyDate" : "CreateDate";
            List<JsonObject> out = new ArrayList<JsonObject>();
            long last = ts;
            for (JsonObject a : sorted(picked, a -> cursor(a, dateField))) {
                if ((ts == 0 || cursor(a, dateField) < ts) && out.size() < size) {
                    out.add(a);
                    last = cursor(a, dateField);
                }
            }
            return page(s, call, out, last);
        });
        s.route("/api/Articles/GetReplies", call -> {
            int size = call.intParam("pageSize", 10), lastId = call.intParam("lastId", 0);
            int replyId = call.intParam("replyId", 0);
            List<JsonObject> out = new ArrayList<JsonObject>();
            if (replyId > 0) {
                for (JsonObject r : children(replyId)) {
                    if (num(r, "ReplyId") > lastId && out.size() < size) {
                        out.add(r);
                    }
                }
                return out;
            }
            int articleId = call.intParam("articleId", 0), user = call.intParam("tauserid", 0);
            boolean descending = call.intParam("order", 0) == 1;
            List<JsonObject> floors = sorted(REPLIES, r -> descending ? num(r, "FloorNumber") : -num(r, "FloorNumber"));
            for (JsonObject r : floors) {
                int floor = num(r, "FloorNumber");
                if (num(r, "ArticleId") == articleId && num(r, "ParentReplyId") == 0 && (user == 0 || num(r, "UserId") == user)
                        && (descending ? lastId == 0 || floor < lastId : floor > lastId) && out.size() < size) {
                    out.add(withChildren(r));
                }
            }
            return out;
        });
        s.route("/api/Articles/GetComment", call -> {
            JsonObject floor = find(REPLIES, "ReplyId", call.intParam("replyId", 0));
            return floor == null ? Envelope.fail(1, "该回复不存在") : withChildren(floor);
        });
        s.route("/api/Articles/ArticleLikes", call -> {
            int articleId = call.intParam("articleId", 0), lastId = call.intParam("lastId", 0);
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject like : sorted(LIKES, l -> num(l, "Id"))) {
                if (num(like, "ArticleId") == articleId && (lastId == 0 || num(like, "Id") < lastId)
                        && out.size() < call.intParam("pageSize", 10)) {
                    out.add(like);
                }
            }
            return out;
        });
        s.route("/api/Articles/DeleteArticle", call -> {
            String user = call.userId();
            if (user == null) {
                return Envelope.fail(10401, "请先登录");
            }
            JsonObject a = find(ARTICLES, "ArticleId", call.intParam("id", 0));
            if (a == null) {
                return Envelope.fail(1, "帖子不存在");
            }
            if (!user.equals(String.valueOf(num(a.getAsJsonObject("UserInfo"), "UserId")))) {
                return Envelope.fail(1, "只能删除自己的帖子");
            }
            ARTICLES.remove(a);
            synchronized (REPLIES) {
                REPLIES.removeIf(r -> num(r, "ArticleId") == num(a, "ArticleId"));
            }
            synchronized (LIKES) {
                LIKES.removeIf(l -> num(l, "ArticleId") == num(a, "ArticleId"));
            }
            return Envelope.of(0, "删除成功", null);
        });

        s.route("/api/Search/HotSearch", call -> {
            String prefix = call.intParam("searchCode", 1) + "/";
            List<Map.Entry<String, Integer>> counts = new ArrayList<Map.Entry<String, Integer>>();
            for (Map.Entry<String, Integer> e : SEARCHES.entrySet()) {
                if (e.getKey().startsWith(prefix)) {
                    counts.add(e);
                }
            }
            counts.sort((x, y) -> y.getValue() - x.getValue());
            List<String> words = new ArrayList<String>();
            for (int i = 0; i < counts.size() && i < 8; i++) {
                words.add(counts.get(i).getKey().substring(prefix.length()));
            }
            return words;
        });
        s.route("/api/Search/SearchArticle", call -> {
            String key = searched(call, 1);
            List<JsonObject> hits = new ArrayList<JsonObject>();
            for (JsonObject a : sorted(ARTICLES, a -> cursor(a, "CreateDate"))) {
                if (has(a, "Title", key) || has(a, "Summary", key)) {
                    hits.add(hit(a, null, 1, key));
                }
            }
            for (JsonObject r : sorted(REPLIES, r -> num(r, "ReplyId"))) {
                JsonObject a = find(ARTICLES, "ArticleId", num(r, "ArticleId"));
                if (a != null && has(r, "Contents", key)) {
                    hits.add(hit(a, r, num(r, "ParentReplyId") == 0 ? 2 : 3, key));
                }
            }
            return pageOf(hits, call);
        });
        s.route("/api/Search/SearchUser", call -> {
            String key = searched(call, 2);
            java.util.Set<String> hits = new java.util.LinkedHashSet<String>();
            for (JsonObject u : sorted(new ArrayList<JsonObject>(s.store.users.values()), u -> -num(u, "UserId"))) {
                if (has(u, "UserName", key)) {
                    hits.add(String.valueOf(num(u, "UserId")));
                }
            }
            return DynamicRoutes.friends(s, call, hits);
        });

        s.route("/api/Discovery/GetActivationSetting", call -> setting(s, call.userId()));
        s.route("/api/Discovery/Draw", call -> {
            JsonObject user = user(s, call);
            if (user == null || call.intParam("settingId", 0) != SETTING_ID) {
                return user == null ? Envelope.fail(10401, "请先登录") : Envelope.fail(1, "活动不存在");
            }
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            String id = String.valueOf(num(user, "UserId"));
            if (today.equals(LAST_DRAW.put(id, today))) {
                return Envelope.of(0, "今天已经摇过了，明天再来吧", null);
            }
            user.addProperty("Score", num(user, "Score") + DRAW_SCORE);
            return Envelope.of(0, "恭喜获得" + DRAW_SCORE + "积分，当前积分" + num(user, "Score"), null);
        });
        s.route("/api/Discovery/BuyCode", call -> {
            JsonObject user = user(s, call);
            if (user == null || call.intParam("settingId", 0) != SETTING_ID) {
                return user == null ? Envelope.fail(10401, "请先登录") : Envelope.fail(1, "活动不存在");
            }
            synchronized (user) {
                if (num(user, "Score") < BUY_SCORE) {
                    return Envelope.of(0, "积分不足，还差" + (BUY_SCORE - num(user, "Score")) + "积分", null);
                }
                user.addProperty("Score", num(user, "Score") - BUY_SCORE);
            }
            String code = UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.US);
            return Envelope.of(0, "兑换成功，激活码：" + code, code);
        });

        s.route("/api/GameInfo/PartitionAndWorld", call -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (String[] p : PARTITIONS) {
                Map<String, Object> partition = new LinkedHashMap<String, Object>();
                partition.put("PartitionId", Integer.parseInt(p[0]));
                partition.put("PartitionName", p[1]);
                List<Map<String, Object>> worlds = new ArrayList<Map<String, Object>>();
                for (int i = 2; i < p.length; i += 2) {
                    Map<String, Object> w = new LinkedHashMap<String, Object>();
                    w.put("WorldId", Integer.parseInt(p[i]));
                    w.put("WorldName", p[i + 1]);
                    worlds.add(w);
                }
                Map<String, Object> entry = new LinkedHashMap<String, Object>();
                entry.put("Partition", partition);
                entry.put("WorldList", worlds);
                out.add(entry);
            }
            return out;
        });
        ApiServer.Handler characters = call -> {
            JsonObject user = user(s, call);
            if (user == null) {
                return Envelope.fail(10401, "请先登录");
            }
            return charactersOf(s, user, call.intParam("gameId", 0), call.intParam("partitionId", 0), call.intParam("worldId", 0));
        };
        s.route("/api/GameInfo/GetBLCharacters", characters);
        s.route("/api/GameInfo/GetCharacters", characters);
        s.route("/api/GameInfo/GetBLCharacter*", call -> {
            String tail = call.path.substring("/api/GameInfo/GetBLCharacter".length()).replace("/", "");
            JsonObject c = CHARACTERS.get(tail.isEmpty() ? Long.parseLong(call.param("characterId", "0")) : Long.parseLong(tail));
            if (c == null || tail.isEmpty() && (num(c, "PartitionId") != call.intParam("partitionId", 0)
                    || num(c, "WorldId") != call.intParam("worldId", 0))) {
                return Envelope.fail(1, "角色不存在");
            }
            return withPlaces(c);
        });
        s.route("/api/GameInfo/GetRankingCategory", call -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (String[] r : RANKINGS) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("name", r[1]);
                m.put("sort", Integer.parseInt(r[0]));
                m.put("type", Integer.parseInt(r[0]));
                out.add(m);
            }
            return out;
        });
        s.route("/api/GameInfo/GetRankingList", call -> {
            String[] ranking = ranking(call.intParam("type", 0));
            if (ranking == null) {
                return Envelope.fail(1, "排行榜不存在");
            }
            List<JsonObject> ranked = ranked(ranking[2]);
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < ranked.size() && i < 20; i++) {
                JsonObject c = ranked.get(i);
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("place", i + 1);
                row.put("value", c.get(ranking[2]).getAsString());
                row.put("content1", c.get("CharacterName").getAsString());
                row.put("content2", c.get("JobName").getAsString());
                row.put("content3", c.get("PartitionName").getAsString() + " " + c.get("WorldName").getAsString());
                row.put("id", c.get("CharacterId").getAsString());
                row.put("int1", num(c, "PartitionId"));
                row.put("int2", num(c, "WorldId"));
                row.put("int3", c.get("CharacterId").getAsLong());
                row.put("int4", num(c, "OwnerId"));
                row.put("icon", FileRoutes.imageUrl(s, "job_" + num(c, "JobCode")));
                rows.add(row);
            }
            Map<String, Object> label = new LinkedHashMap<String, Object>();
            label.put("place_label", "排名");
            label.put("value_label", ranking[1].replace("排行", ""));
            label.put("content_label", "角色");
            Map<String, Object> table = new LinkedHashMap<String, Object>();
            table.put("IsDetail", true);
            table.put("IsShowLabel", true);
            table.put("IsShow", true);
            table.put("Message", "排行榜只显示前20名");
            table.put("table_label", label);
            table.put("table_list", rows);
            return table;
        });
        s.route("/api/GameInfo/GetMyPlace", call -> {
            String[] ranking = ranking(call.intParam("type", 0));
            JsonObject user = user(s, call);
            if (ranking == null || user == null) {
                return ranking == null ? Envelope.fail(1, "排行榜不存在") : Envelope.fail(10401, "请先登录");
            }
            long bound = user.has("CurrentUserCharacterId") ? user.get("CurrentUserCharacterId").getAsLong() : 0;
            List<JsonObject> ranked = ranked(ranking[2]);
            for (int i = 0; i < ranked.size(); i++) {
                if (ranked.get(i).get("CharacterId").getAsLong() == bound) {
                    return "我的角色" + ranked.get(i).get("CharacterName").getAsString() + "排名[" + (i + 1) + "]";
                }
            }
            return "您还没有绑定角色，绑定后可查看排名";
        });
    }

    /** A user's characters in one world of a game; the game gives each user one there the first time it is asked. */
    static List<JsonObject> charactersOf(ApiServer s, JsonObject user, int gameId, int partitionId, int worldId) {
        String[] partition = null;
        String worldName = null;
        for (String[] p : PARTITIONS) {
            for (int i = 2; i < p.length; i += 2) {
                if (Integer.parseInt(p[0]) == partitionId && Integer.parseInt(p[i]) == worldId) {
                    partition = p;
                    worldName = p[i + 1];
                }
            }
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (partition == null) {
            return out;
        }
        int owner = num(user, "UserId");
        synchronized (CHARACTERS) {
            for (JsonObject c : CHARACTERS.values()) {
                if (num(c, "OwnerId") == owner && num(c, "GameId") == gameId && num(c, "WorldId") == worldId
                        && num(c, "PartitionId") == partitionId) {
                    out.add(c);
                }
            }
            if (out.isEmpty()) {
                long id = s.store.nextId();
                int job = (int) (id % JOBS.length);
                JsonObject c = new JsonObject();
                c.addProperty("CharacterId", id);
                c.addProperty("CharacterName", String.valueOf(user.has("UserName") ? user.get("UserName").getAsString() : "角色") + id);
                c.addProperty("PartitionId", partitionId);
                c.addProperty("PartitionName", partition[1]);
                c.addProperty("WorldId", worldId);
                c.addProperty("WorldName", worldName);
                c.addProperty("JobCode", job);
                c.addProperty("JobName", JOBS[job]);
                c.addProperty("JobImage", FileRoutes.imageUrl(s, "job_" + job));
                c.addProperty("Level", (int) (10 + id % 50));
                c.addProperty("LadderScore", (int) (1000 + id * 37 % 2000));
                c.addProperty("Currency", id * 1013 % 100000);
                c.addProperty("PlayTime", (int) (id * 7 % 500));
                c.addProperty("GameId", gameId);
                c.addProperty("IsBind", 0);
                c.addProperty("OwnerId", owner);
                CHARACTERS.put(id, c);
                out.add(c);
            }
        }
        long bound = user.has("CurrentUserCharacterId") ? user.get("CurrentUserCharacterId").getAsLong() : 0;
        for (JsonObject c : out) {
            c.addProperty("IsBind", c.get("CharacterId").getAsLong() == bound ? 1 : 0);
        }
        return out;
    }

    private static JsonObject withPlaces(JsonObject c) {
        JsonObject out = c.deepCopy();
        String[][] places = {{"LadderScore", "LadderPlace"}, {"Currency", "CurrencyPlace"}, {"PlayTime", "PlayTimePlace"}};
        for (String[] p : places) {
            out.addProperty(p[1], String.valueOf(ranked(p[0]).indexOf(c) + 1));
        }
        return out;
    }

    private static String[] ranking(int type) {
        for (String[] r : RANKINGS) {
            if (Integer.parseInt(r[0]) == type) {
                return r;
            }
        }
        return null;
    }

    private static List<JsonObject> ranked(String field) {
        return sorted(new ArrayList<JsonObject>(CHARACTERS.values()), c -> c.get(field).getAsLong());
    }

    private static JsonObject setting(ApiServer s, String userId) {
        JsonObject user = userId == null ? null : s.store.users.get(userId);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        boolean drawn = userId != null && today.equals(LAST_DRAW.get(userId));
        JsonObject o = new JsonObject();
        o.addProperty("SettingId", SETTING_ID);
        o.addProperty("AreaId", 1);
        o.addProperty("Title", "摇一摇");
        o.addProperty("Description", "每天摇一次得积分，积分可兑换激活码");
        o.addProperty("DrawScore", DRAW_SCORE);
        o.addProperty("BuyScore", BUY_SCORE);
        o.addProperty("ReturnObject", drawn ? 0 : 1);
        o.addProperty("DrawText", drawn ? "今天已经摇过了" : "摇一摇手机，得" + DRAW_SCORE + "积分"
                + (user == null ? "" : "（当前积分" + num(user, "Score") + "）"));
        o.addProperty("BuyBtnText", BUY_SCORE + "积分兑换激活码");
        o.addProperty("AlertText", "确定用" + BUY_SCORE + "积分兑换一个激活码吗？");
        o.addProperty("IsShowRule", true);
        o.addProperty("RuleUrl", s.base() + "/web/discovery/rule");
        o.addProperty("Pic", FileRoutes.imageUrl(s, "shake"));
        o.addProperty("BeginDate", "2026-01-01T00:00:00+0800");
        o.addProperty("EndDate", "2027-12-31T23:59:59+0800");
        return o;
    }

    private static JsonObject user(ApiServer s, Call call) {
        String id = call.userId();
        return id == null ? null : s.store.users.get(id);
    }

    private static String searched(Call call, int code) {
        String key = call.param("key", "").trim();
        if (!key.isEmpty() && call.intParam("page", 1) == 1) {
            SEARCHES.merge(code + "/" + key, 1, Integer::sum);
        }
        return key;
    }

    private static List<JsonObject> pageOf(List<JsonObject> all, Call call) {
        int size = call.intParam("pageSize", 10), from = (call.intParam("page", 1) - 1) * size;
        return from < 0 || from >= all.size() ? new ArrayList<JsonObject>()
                : new ArrayList<JsonObject>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static JsonObject hit(JsonObject article, JsonObject reply, int code, String key) {
        JsonObject author = reply != null ? reply.getAsJsonObject("UserInfo") : article.getAsJsonObject("UserInfo");
        JsonObject h = new JsonObject();
        h.addProperty("Code", code);
        h.addProperty("ArticleId", num(article, "ArticleId"));
        h.addProperty("ArticleTypeCode", num(article, "ArticleTypeCode"));
        h.addProperty("ArticleCategoryCode", num(article, "ArticleCategoryCode"));
        h.addProperty("SectionCode", num(article, "SectionCode"));
        h.add("SectionName", article.get("SectionName"));
        h.addProperty("Title", mark(text(article, "Title"), key));
        h.addProperty("Summary", mark(reply != null ? text(reply, "Contents") : text(article, "Summary"), key));
        h.add("UpdateDate", (reply != null ? reply : article).get(reply != null ? "ReplyDate" : "CreateDate"));
        h.addProperty("UserId", num(author, "UserId"));
        h.add("UserName", author == null ? null : author.get("UserName"));
        h.add("HeadImage", author == null ? null : author.get("HeadImage"));
        if (reply != null) {
            h.addProperty("ReplyId", code == 2 ? num(reply, "ReplyId") : num(reply, "TopReplyId"));
            h.addProperty("FloorNumber", num(reply, "FloorNumber"));
        }
        return h;
    }

    private static String mark(String text, String key) {
        return key.isEmpty() ? text : text.replace(key, "[hl]" + key + "[/hl]");
    }

    private static boolean has(JsonObject o, String field, String key) {
        return !key.isEmpty() && text(o, field).contains(key);
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<JsonObject> children(int floorId) {
        return sorted(REPLIES, r -> -num(r, "ReplyId")).stream()
                .filter(r -> num(r, "ParentReplyId") != 0 && num(r, "TopReplyId") == floorId)
                .collect(java.util.stream.Collectors.toList());
    }

    private static JsonObject withChildren(JsonObject floor) {
        JsonObject out = floor.deepCopy();
        List<JsonObject> children = children(num(floor, "ReplyId"));
        JsonArray first = new JsonArray();
        for (int i = 0; i < children.size() && i < 2; i++) {
            first.add(children.get(i));
        }
        out.add("Replies", first);
        out.addProperty("ReplyCount", children.size());
        return out;
    }

    /** {ts, list}: the articles as the caller sees them (DynamicRoutes.view). */
    private static Map<String, Object> page(ApiServer s, Call call, List<JsonObject> list, long ts) {
        List<JsonObject> views = new ArrayList<JsonObject>();
        for (JsonObject a : list) {
            views.add(DynamicRoutes.view(s, a, call.userId()));
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("ts", ts);
        m.put("list", views);
        return m;
    }

    private static long hotness(JsonObject a) {
        return num(a, "ReplyCount") + num(a, "LikeCount");
    }

    /** Orders by the date field, newest first; the id breaks ties (seconds * 10^6 + id). */
    private static long cursor(JsonObject a, String dateField) {
        String date = text(a, dateField).isEmpty() ? text(a, "CreateDate") : text(a, dateField);
        long seconds = 0;
        for (String pattern : new String[] {"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"}) {
            try {
                seconds = new SimpleDateFormat(pattern, Locale.US).parse(date).getTime() / 1000;
                break;
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return seconds * 1000000L + num(a, "ArticleId") % 1000000L;
    }

    /** A copy sorted by the key, largest first. */
    private static List<JsonObject> sorted(List<JsonObject> from, java.util.function.ToLongFunction<JsonObject> key) {
        List<JsonObject> out = snapshot(from);
        out.sort(Comparator.comparingLong(key).reversed());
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

    static int num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
