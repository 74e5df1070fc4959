/*
 * Part of the API stand-in (see ApiServer): the profile family's endpoints (the "我" tab and its settings).
 * GET /api/User/GetUserInfo: the signed-in user (with FansCount / AttentionCount); ?UserName= another user by name.
 * GET /api/User/Sign: signs in for today (once a day); a streak goes on when yesterday was signed, else starts at 1;
 *     each sign adds SIGN_SCORE to Score and Exp (AppLevel / LevelName: one level per 100 Exp). GET
 *     /api/User/SignStatus: the same BaseSign without signing.
 * GET /api/discovery/GetToolMenus: the tool menu tree. GET /api/user/showgame: the featured game (shown while the
 *     shell's module "4006" is on); POST /api/user/opengame: counts the opens.
 * GET /api/GameInfo/Games: the games. PartitionAndWorld and GetCharacters are CommunityRoutes' (one character
 *     store); POST /api/User/UpdateCharacter {partitionId,worldId,characterId,gameId}: binds one of the user's
 *     characters (IsBind 1 on it, 0 on the others) and copies it into the user.
 * GET /api/User/GetUserConfig?configKey, POST /api/User/UpdateUserConfig {configKey,configCode,codeValue}: the
 *     user's switches (every code on until changed).
 * GET /api/User/CheckUserName?userName: 0 usable, 10903 special characters, 10904 taken, 10927 unchanged.
 * POST /api/User/UpdateUserInfo {userName,genderCode,province,city,birthday,astroCode}: edits the user.
 * POST /api/User/UpdateHeadImageV2 (multipart "file"): keeps the image (FileRoutes) and makes it the avatar.
 * GET /api/user/GetBackgroundImgs: the cover images on offer.
 * GET /web/fo/levelrule, scorerule, faq, CopyrightStatement, aboutus, /web/dn/scorerule, /web/shop/orderhistory:
 *     plain pages.
 */
package com.nornetia.stub.api;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ProfileRoutes {
    static final int SIGN_SCORE = 5;
    static final String[] LEVEL_NAMES = {"新手", "学徒", "熟手", "高手", "大师"};
    /** Games: GameId, Name (characters of CommunityRoutes belong to game 1). */
    static final String[][] GAMES = {{"1", "示例游戏"}};
    /** User id to config key to code to value. */
    static final Map<String, Map<String, Map<Integer, Integer>>> CONFIGS = new ConcurrentHashMap<String, Map<String, Map<Integer, Integer>>>();
    /** Featured game opens per user id ("" when signed out). */
    static final Map<String, Integer> GAME_OPENS = new ConcurrentHashMap<String, Integer>();

    private ProfileRoutes() {
    }

    static void register(ApiServer s) {
        s.route("/api/User/GetUserInfo", call -> {
            String id = call.userId();
            String name = call.param("UserName", null);
            if (name != null) {
                // Another user, looked up by name (a profile opened from an @name link).
                for (java.util.Map.Entry<String, JsonObject> u : s.store.users.entrySet()) {
                    if (u.getValue().has("UserName") && name.equals(u.getValue().get("UserName").getAsString())) {
                        return withLevel(DynamicRoutes.userInfo(s, u.getKey(), id));
                    }
                }
                return Envelope.fail(1, "用户不存在");
            }
            return id == null ? Envelope.fail(10401, "请先登录") : withLevel(DynamicRoutes.userInfo(s, id, id));
        });
        s.route("/api/User/Sign", call -> {
            JsonObject user = user(s, call);
            if (user == null) {
                return Envelope.fail(10401, "请先登录");
            }
            synchronized (user) {
                Date last = lastSign(user);
                if (last != null && dayOf(last) == dayOf(new Date())) {
                    return Envelope.of(1, "今天已经签到过了", sign(user, 0));
                }
                boolean streak = last != null && dayOf(last) == dayOf(new Date()) - 1;
                user.addProperty("SignKeepDays", streak ? num(user, "SignKeepDays") + 1 : 1);
                user.addProperty("LastSignDate", iso(new Date()));
                user.addProperty("Score", num(user, "Score") + SIGN_SCORE);
                user.addProperty("Exp", num(user, "Exp") + SIGN_SCORE);
                return Envelope.of(0, "签到成功，获得" + SIGN_SCORE + "谷米", sign(user, SIGN_SCORE));
            }
        });
        s.route("/api/User/SignStatus", call -> {
            JsonObject user = user(s, call);
            return user == null ? Envelope.fail(10401, "请先登录") : sign(user, 0);
        });
        s.route("/api/discovery/GetToolMenus", call -> {
            List<Map<String, Object>> menus = new ArrayList<Map<String, Object>>();
            Map<String, Object> tools = menu(s, "1", "0", "游戏工具", "");
            List<Map<String, Object>> children = new ArrayList<Map<String, Object>>();
            children.add(menu(s, "11", "1", "技能模拟", s.base() + "/web/tools/skill"));
            children.add(menu(s, "12", "1", "装备图鉴", s.base() + "/web/tools/equipment"));
            tools.put("Children", children);
            menus.add(tools);
            menus.add(menu(s, "2", "0", "活动日历", s.base() + "/web/tools/calendar"));
            return menus;
        });
        s.route("/api/user/showgame", call -> {
            Map<String, Object> game = new LinkedHashMap<String, Object>();
            game.put("ModuleId", 4006);
            game.put("Title", GAMES[0][1]);
            game.put("Icon", FileRoutes.imageUrl(s, "game_" + GAMES[0][0]));
            game.put("Package", "com.nornetia.game");
            game.put("Url", s.base() + "/web/game/download");
            game.put("IsShow", Boolean.TRUE.equals(ShellRoutes.MODULES.get("4006")));
            return game;
        });
        s.route("/api/user/opengame", call -> GAME_OPENS.merge(String.valueOf(call.userId() == null ? "" : call.userId()), 1, Integer::sum));
        s.route("/api/GameInfo/Games", call -> {
            List<Map<String, Object>> games = new ArrayList<Map<String, Object>>();
            for (String[] g : GAMES) {
                Map<String, Object> game = new LinkedHashMap<String, Object>();
                game.put("GameId", Long.parseLong(g[0]));
                game.put("Name", g[1]);
                game.put("Logo", FileRoutes.imageUrl(s, "game_" + g[0]));
                games.add(game);
            }
            return games;
        });
        s.route("/api/User/UpdateCharacter", call -> {
            JsonObject user = user(s, call);
            if (user == null) {
                return Envelope.fail(10401, "请先登录");
            }
            long id = Long.parseLong(call.param("characterId", "0"));
            JsonObject c = CommunityRoutes.CHARACTERS.get(id);
            if (c == null || CommunityRoutes.num(c, "OwnerId") != num(user, "UserId")
                    || CommunityRoutes.num(c, "PartitionId") != call.intParam("partitionId", 0)
                    || CommunityRoutes.num(c, "WorldId") != call.intParam("worldId", 0)
                    || CommunityRoutes.num(c, "GameId") != call.intParam("gameId", 0)) {
                return Envelope.fail(1, "角色不存在");
            }
            synchronized (CommunityRoutes.CHARACTERS) {
                for (JsonObject other : CommunityRoutes.CHARACTERS.values()) {
                    if (CommunityRoutes.num(other, "OwnerId") == num(user, "UserId")) {
                        other.addProperty("IsBind", other == c ? 1 : 0);
                    }
                }
            }
            user.addProperty("CurrentUserCharacterId", id);
            for (String field : new String[] {"CharacterName", "JobImage", "JobCode", "Level", "PartitionName", "WorldName"}) {
                user.add(field, c.get(field));
            }
            return Envelope.of(0, "角色绑定成功", c);
        });
        s.route("/api/User/GetUserConfig", call -> {
            String id = call.userId();
            if (id == null) {
                return Envelope.fail(10401, "请先登录");
            }
            String key = call.param("configKey", "msg");
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map.Entry<Integer, Integer> e : config(id, key).entrySet()) {
                out.add(configModel(key, e.getKey(), e.getValue()));
            }
            return out;
        });
        s.route("/api/User/UpdateUserConfig", call -> {
            String id = call.userId();
            if (id == null) {
                return Envelope.fail(10401, "请先登录");
            }
            String key = call.param("configKey", "msg");
            int code = call.intParam("configCode", 0), value = call.intParam("codeValue", -1);
            Map<Integer, Integer> config = config(id, key);
            if (!config.containsKey(code) || value != 0 && value != 1) {
                return Envelope.fail(1, "设置项不存在");
            }
            config.put(code, value);
            return configModel(key, code, value);
        });
        s.route("/api/User/CheckUserName", call -> {
            JsonObject user = user(s, call);
            if (user == null) {
                return Envelope.fail(10401, "请先登录");
            }
            String name = call.param("userName", "").trim();
            Envelope refused = nameRefused(s, user, name);
            if (refused != null) {
                return refused;
            }
            if (name.equals(text(user, "UserName"))) {
                return Envelope.fail(10927, "昵称未修改");
            }
            return Envelope.of(0, "昵称“" + name + "”可以使用，确定修改吗？", null);
        });
        s.route("/api/User/UpdateUserInfo", call -> {
            JsonObject user = user(s, call);
            if (user == null) {
                return Envelope.fail(10401, "请先登录");
            }
            String name = call.param("userName", null);
            if (name != null) {
                name = name.trim();
                Envelope refused = nameRefused(s, user, name);
                if (refused != null) {
                    return refused;
                }
            }
            String birthday = call.param("birthday", null);
            Date day = null;
            if (birthday != null) {
                try {
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    f.setLenient(false);
                    day = f.parse(birthday);
                } catch (ParseException e) {
                    return Envelope.fail(1, "生日格式不正确");
                }
            }
            synchronized (user) {
                if (name != null) {
                    UserRoutes.name(user, name);
                }
                if (day != null) {
                    user.addProperty("Birthday", iso(day));
                }
                for (String field : new String[] {"Province", "City"}) {
                    String value = call.param(field, null);
                    if (value != null) {
                        user.addProperty(field, value);
                    }
                }
                user.addProperty("GenderCode", call.intParam("genderCode", num(user, "GenderCode")));
                user.addProperty("AstroCode", call.intParam("astroCode", num(user, "AstroCode")));
            }
            return Envelope.of(0, "保存成功", withLevel(DynamicRoutes.userInfo(s, call.userId(), call.userId())));
        });
        s.route("/api/User/UpdateHeadImageV2", call -> {
            JsonObject user = user(s, call);
            byte[] data = call.parts.get("file");
            if (user == null || data == null || data.length == 0) {
                return user == null ? Envelope.fail(10401, "请先登录") : Envelope.fail(1, "请选择图片");
            }
            boolean gif = data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F';
            boolean png = data.length > 3 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
            String url = FileRoutes.keep(s, data, gif ? "gif" : png ? "png" : "jpg");
            user.addProperty("HeadImage", url);
            return Envelope.of(0, "头像上传成功", url);
        });
        s.route("/api/user/GetBackgroundImgs", call -> {
            // the background picker (dynamic/BackgroundImgsActivity) reads a list of image URLs
            List<String> images = new ArrayList<String>();
            for (int i = 1; i <= 3; i++) {
                images.add(FileRoutes.imageUrl(s, "background_" + i));
            }
            return images;
        });
        String[][] pages = {{"/web/fo/levelrule", "等级规则"}, {"/web/fo/scorerule", "谷米规则"}, {"/web/dn/scorerule", "经验与谷米"},
                {"/web/fo/faq", "新手指南"}, {"/web/fo/CopyrightStatement", "版权声明"}, {"/web/fo/aboutus", "关于我们"}};
        for (String[] page : pages) {
            s.route(page[0], call -> Raw.page(page[1], "<p>" + page[1] + "</p>"));
        }
        s.route("/web/shop/orderhistory", call -> {
            String id = call.userId();
            return Raw.page("我的购物记录", id == null ? "<p>请先登录</p>"
                    : "<p>" + text(s.store.users.get(id), "UserName") + "：暂无购物记录</p>");
        });
    }

    private static JsonObject user(ApiServer s, Call call) {
        String id = call.userId();
        return id == null ? null : s.store.users.get(id);
    }

    /** 10903 for characters other than letters, digits and _, 10904 for another user's name, else null. */
    private static Envelope nameRefused(ApiServer s, JsonObject user, String name) {
        if (!name.matches("[\\p{L}\\p{N}_]{1,16}")) {
            return Envelope.fail(10903, "昵称只能包含中文、字母、数字和下划线，长度1-16");
        }
        for (JsonObject other : s.store.users.values()) {
            if (other != user && name.equals(text(other, "UserName"))) {
                return Envelope.fail(10904, "该昵称已被使用");
            }
        }
        return null;
    }

    /** AppLevel and LevelName follow from Exp: one level per 100. */
    static JsonObject withLevel(JsonObject user) {
        int level = Math.min(1 + num(user, "Exp") / 100, LEVEL_NAMES.length);
        user.addProperty("AppLevel", level);
        user.addProperty("LevelName", LEVEL_NAMES[level - 1]);
        return user;
    }

    private static Map<String, Object> sign(JsonObject user, int score) {
        Date last = lastSign(user);
        Map<String, Object> sign = new LinkedHashMap<String, Object>();
        sign.put("SignScore", score);
        sign.put("SignKeepDays", last != null && dayOf(last) >= dayOf(new Date()) - 1 ? num(user, "SignKeepDays") : 0);
        sign.put("CurrentScore", num(user, "Score"));
        sign.put("State", last != null && dayOf(last) == dayOf(new Date()));
        sign.put("LastSignDate", last == null ? null : text(user, "LastSignDate"));
        return sign;
    }

    private static Map<String, Object> menu(ApiServer s, String id, String parent, String title, String url) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("MenuId", id);
        m.put("ParentId", parent);
        m.put("Title", title);
        m.put("IconUrl", FileRoutes.imageUrl(s, "menu_" + id));
        m.put("Url", url);
        m.put("Children", new ArrayList<Object>());
        return m;
    }

    private static Map<Integer, Integer> config(String userId, String key) {
        return CONFIGS.computeIfAbsent(userId, k -> new ConcurrentHashMap<String, Map<Integer, Integer>>())
                .computeIfAbsent(key, k -> {
                    Map<Integer, Integer> codes = new java.util.TreeMap<Integer, Integer>();
                    for (int code = 1; code <= 6; code++) {
                        codes.put(code, 1);
                    }
                    return java.util.Collections.synchronizedMap(codes);
                });
    }

    private static Map<String, Object> configModel(String key, int code, int value) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("ConfigCode", code);
        m.put("ConfigKey", key);
        m.put("CodeValue", value);
        return m;
    }

    private static Date lastSign(JsonObject user) {
        String last = text(user, "LastSignDate");
        try {
            return last.isEmpty() ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(last);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Days since the epoch in this machine's time zone (the app's "today" is local too). */
    private static long dayOf(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return (d.getTime() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 86400000L;
    }

    private static String iso(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(d);
    }

    private static int num(JsonObject o, String field) {
        return CommunityRoutes.num(o, field);
    }

    private static String text(JsonObject o, String field) {
        return o == null || o.get(field) == null || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }
}
