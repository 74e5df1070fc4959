/*
 * Part of the API stand-in (see ApiServer): the shell family's endpoints.
 * GET /api/User/ShowModule: the module switches the server holds ("5000" shop tab, "4006" game entry).
 * POST /api/User/UpdateDevice {uuid,jId,gId}: keeps the push ids of each device.
 * GET /api/Articles/ArticleSections, ArticleCategories[?section=n], TreasureCategories: the catalog held here (a
 * section's ArticleCount: its posts); ReturnObject null when the app sends the Version it already has.
 * POST /api/Articles/Share {shareCode,fkeyValue}: counts the shares of each article per platform.
 * GET /web/*: the web pages the app opens (the shop, titled 商城, ad pages ...), plain pages titled by their path.
 */
package com.nornetia.stub.api;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ShellRoutes {
    /** Module switches by code. */
    public static final Map<String, Boolean> MODULES = new ConcurrentHashMap<String, Boolean>();
    /** Device uuid to the body it last sent. */
    public static final Map<String, JsonObject> DEVICES = new ConcurrentHashMap<String, JsonObject>();
    /** "articleId/shareCode" to the number of shares. */
    public static final Map<String, Integer> SHARES = new ConcurrentHashMap<String, Integer>();
    /** Sections (SectionCode, CategoryName) and categories (with their SectionCode); treasure ones in section 0. */
    static final List<Map<String, Object>> SECTIONS = new ArrayList<Map<String, Object>>();
    static final List<Map<String, Object>> CATEGORIES = new ArrayList<Map<String, Object>>();
    static final int CATALOG_VERSION = 1;

    private ShellRoutes() {
    }

    static void register(ApiServer s) {
        MODULES.put("5000", true);
        MODULES.put("4006", true);
        String[][] catalog = {{"1", "综合讨论", "101", "新手问答", "102", "攻略心得"}, {"2", "同人创作", "201", "同人图", "202", "同人文"},
                {"0", "藏宝阁", "1", "精选", "2", "资讯"}};
        for (String[] sec : catalog) {
            int code = Integer.parseInt(sec[0]);
            if (code > 0) {
                SECTIONS.add(category(s, code, code, sec[1]));
            }
            for (int i = 2; i < sec.length; i += 2) {
                CATEGORIES.add(category(s, code, Integer.parseInt(sec[i]), sec[i + 1]));
            }
        }
        s.route("/api/User/ShowModule", call -> new LinkedHashMap<String, Boolean>(MODULES));
        s.route("/api/User/UpdateDevice", call -> {
            JsonObject body = call.json();
            if (body == null || !body.has("uuid")) {
                return Envelope.fail(1, "uuid missing");
            }
            DEVICES.put(body.get("uuid").getAsString(), body);
            return null;
        });
        s.route("/api/Articles/ArticleSections", call -> {
            synchronized (CommunityRoutes.ARTICLES) {
                for (Map<String, Object> c : SECTIONS) {
                    c.put("ArticleCount", CommunityRoutes.ARTICLES.stream()
                            .filter(a -> c.get("SectionCode").equals(CommunityRoutes.num(a, "SectionCode"))).count());
                }
            }
            return list(call, SECTIONS, -1);
        });
        s.route("/api/Articles/ArticleCategories", call -> {
            int section = call.intParam("section", -1);
            List<Map<String, Object>> community = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> c : CATEGORIES) {
                if (!Integer.valueOf(0).equals(c.get("SectionCode"))) {
                    community.add(c);
                }
            }
            return list(call, community, section);
        });
        s.route("/api/Articles/TreasureCategories", call -> list(call, CATEGORIES, 0));
        s.route("/api/Articles/Share", call -> {
            String article = call.param("fkeyValue", null);
            String code = call.param("shareCode", null);
            if (article == null || code == null) {
                return Envelope.fail(1, "shareCode and fkeyValue needed");
            }
            return SHARES.merge(article + "/" + code, 1, Integer::sum);
        });
        s.route("/web/shop", call -> Raw.page("商城", "<p>" + call.method + " " + call.path + "</p>"));
        s.route("/web/*", call -> Raw.page(call.path.substring("/web/".length()),
                "<p>" + call.method + " " + call.path + "</p>"));
    }

    private static Object list(Call call, List<Map<String, Object>> from, int section) {
        if (call.intParam("Version", 0) >= CATALOG_VERSION) {
            return null;
        }
        List<Map<String, Object>> picked = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : from) {
            if (section < 0 || Integer.valueOf(section).equals(c.get("SectionCode"))) {
                picked.add(c);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("Version", CATALOG_VERSION);
        answer.put("Categories", picked);
        return answer;
    }

    private static Map<String, Object> category(ApiServer s, int section, int code, String name) {
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("SectionCode", section);
        c.put("CategoryCode", code);
        c.put("CategoryName", name);
        c.put("Description", name);
        c.put("Pic", FileRoutes.imageUrl(s, "category_" + code));
        c.put("ArticleCount", 0);
        c.put("NewArticleCount", 0);
        c.put("StyleCode", 0);
        return c;
    }
}
