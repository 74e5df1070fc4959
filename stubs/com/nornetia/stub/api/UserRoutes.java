/*
 * Part of the API stand-in (see ApiServer): the user family's sign-in endpoints. Login takes the ticket the
 * sign-in service issued (channel 1: checked with the sign-in stand-in, once per ticket; other channels: the
 * third-party SDK's token as given), keeps one user per channel account, and opens the session the later
 * calls see (cookie .DNAGameAssistant). Logout closes it; BindAccount / UnbindAccount change the signed-in
 * user's channels (BindAccount answers the user as GetUserInfo does). A user whose name (given here or saved later
 * with ProfileRoutes' UpdateUserInfo) the system property fo.stub.verified.users (names, comma-separated) lists is a
 * verified one (UserTypeCode 2).
 */
package com.nornetia.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nornetia.stub.signin.SigninServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class UserRoutes {
    /** "channel:openId" -> user id. */
    static final Map<String, String> accounts = new ConcurrentHashMap<String, String>();
    /** User names marked as verified. */
    static final java.util.List<String> VERIFIED = java.util.Arrays.asList(System.getProperty("fo.stub.verified.users", "").split(","));

    private UserRoutes() {
    }

    static void register(ApiServer s) {
        s.route("/api/User/Login", call -> {
            String openId = checkedOpenId(call);
            if (openId == null) {
                return Envelope.fail(10401, "登录凭证无效");
            }
            int channel = call.intParam("channelCode", 0);
            String userId = accounts.get(channel + ":" + openId);
            if (userId == null) {
                userId = String.valueOf(s.store.nextId());
                JsonObject user = new JsonObject();
                user.addProperty("UserId", Long.parseLong(userId));
                String name = channel == 1 ? SigninServer.accountName(openId) : null;
                name(user, name == null ? "" : name);
                user.add("UserChannelCodes", new JsonArray());
                s.store.users.put(userId, user);
                accounts.put(channel + ":" + openId, userId);
            }
            JsonObject user = s.store.users.get(userId);
            addChannel(user, channel);
            call.setCookies.put(Call.SESSION_COOKIE, s.store.openSession(userId));
            return ProfileRoutes.withLevel(DynamicRoutes.userInfo(s, userId, userId));
        });
        s.route("/api/User/Logout", call -> {
            if (call.userId() == null) {
                return Envelope.fail(10401, "未登录");
            }
            s.store.closeSession(call.cookies.get(Call.SESSION_COOKIE));
            return null;
        });
        s.route("/api/User/BindAccount", call -> {
            String userId = call.userId();
            if (userId == null) {
                return Envelope.fail(10401, "未登录");
            }
            String openId = checkedOpenId(call);
            if (openId == null) {
                return Envelope.fail(10402, "绑定凭证无效");
            }
            int channel = call.intParam("channelCode", 0);
            String owner = accounts.putIfAbsent(channel + ":" + openId, userId);
            if (owner != null && !owner.equals(userId)) {
                return Envelope.fail(10403, "该账号已绑定其他用户");
            }
            JsonObject user = s.store.users.get(userId);
            addChannel(user, channel);
            return ProfileRoutes.withLevel(DynamicRoutes.userInfo(s, userId, userId));
        });
        s.route("/api/User/UnbindAccount", call -> {
            String userId = call.userId();
            if (userId == null) {
                return Envelope.fail(10401, "未登录");
            }
            int channel = call.intParam("channelCode", 0);
            JsonArray codes = s.store.users.get(userId).getAsJsonArray("UserChannelCodes");
            for (int i = codes.size() - 1; i >= 0; i--) {
                if (codes.get(i).getAsInt() == channel) {
                    codes.remove(i);
                }
            }
            accounts.entrySet().removeIf(e -> e.getKey().startsWith(channel + ":") && e.getValue().equals(userId));
            return null;
        });
    }

    /** The openId of the posted channel account when its ticket holds, else null. */
    private static String checkedOpenId(Call call) {
        String openId = call.param("openId", null);
        String ticket = call.param("ticket", null);
        if (openId == null || ticket == null) {
            return null;
        }
        if (call.intParam("channelCode", 0) == 1) {
            return openId.equals(SigninServer.useTicket(ticket)) ? openId : null;
        }
        return openId;
    }

    /** Gives the user the name; the verified mark (UserTypeCode 2) follows VERIFIED. */
    static void name(JsonObject user, String name) {
        user.addProperty("UserName", name);
        user.addProperty("UserTypeCode", !name.isEmpty() && VERIFIED.contains(name) ? 2 : 0);
    }

    private static void addChannel(JsonObject user, int channel) {
        JsonArray codes = user.getAsJsonArray("UserChannelCodes");
        for (JsonElement c : codes) {
            if (c.getAsInt() == channel) {
                return;
            }
        }
        codes.add(channel);
    }
}
