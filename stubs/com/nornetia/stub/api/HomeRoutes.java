/*
 * Part of the API stand-in (see ApiServer): the home family's endpoints, the ads the server holds.
 * GET /api/Home/GetBootImgs?version=n: the boot (splash) ads; ReturnCode 10801 when ads are off (none held);
 * ReturnObject null when the app already has this version.
 * GET /api/Home/GetAdImgs?version=n&category=c&section=s: the header banner ads of one page, always sent (the app
 * replaces what it cached with the answer).
 */
package com.nornetia.stub.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HomeRoutes {
    /** The boot ads held; empty means ads are off. */
    public static final List<Map<String, Object>> BOOT_ADS = new ArrayList<Map<String, Object>>();
    /** Header ads by "category_section"; a page gets its own the first time it asks. */
    static final Map<String, List<Map<String, Object>>> HEADER_ADS = new ConcurrentHashMap<String, List<Map<String, Object>>>();
    /** Raised whenever the ads held change, so the app refetches what it cached. */
    public static volatile int version = 1;

    private HomeRoutes() {
    }

    static void register(ApiServer s) {
        BOOT_ADS.add(ad(s, "boot_1", "/web/ad/boot_1", 3));
        s.route("/api/Home/GetBootImgs", call -> {
            synchronized (BOOT_ADS) {
                if (BOOT_ADS.isEmpty()) {
                    return Envelope.fail(10801, "no boot ads");
                }
                if (call.intParam("version", 0) >= version) {
                    return null;
                }
                return answer(BOOT_ADS);
            }
        });
        s.route("/api/Home/GetAdImgs", call -> {
            String key = call.param("category", "0") + "_" + call.param("section", "0");
            List<Map<String, Object>> ads = HEADER_ADS.computeIfAbsent(key, k -> {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (int i = 1; i <= 2; i++) {
                    list.add(ad(s, "header_" + k + "_" + i, "/web/ad/header_" + k + "_" + i, 0));
                }
                return list;
            });
            return answer(ads);
        });
    }

    private static Object answer(List<Map<String, Object>> ads) {
        Map<String, Object> ad = new LinkedHashMap<String, Object>();
        ad.put("Version", version);
        ad.put("AdImgs", new ArrayList<Map<String, Object>>(ads));
        return ad;
    }

    /** One ad image, field names as BaseAd.BaseAdImg reads them. */
    public static Map<String, Object> ad(ApiServer s, String name, String page, int delaySeconds) {
        Map<String, Object> img = new LinkedHashMap<String, Object>();
        img.put("Pic", FileRoutes.imageUrl(s, name));
        img.put("Description", name);
        img.put("CanIgnore", true);
        img.put("IsShow", true);
        img.put("CanClick", true);
        img.put("IsOutLink", false);
        img.put("Url", s.base() + page);
        img.put("DelaySeconds", delaySeconds);
        img.put("Type", 0);
        img.put("IsLocal", false);
        return img;
    }
}
