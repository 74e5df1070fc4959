/*
 * Stand-in for the GamePlus sign-in and pay platform (Config.DOMAIN / Config.WEB_DOMAIN): the
 * D/v1/... and W/v1/... calls of the SDK's login dialog and GHome. Plain HTTP on 127.0.0.1 (free
 * port); start() points the SDK at it through the system properties gameplus.domain and
 * gameplus.web.domain. It knows the one user it was given (phone + password) and those who
 * register, and the guests it lets in. Answers are {code, message, data}; account data is
 * 3DES-encrypted with the random key of the handshake (publickey), as the SDK decrypts it. Each SMS
 * code it sends is put in the log line of its request, as the phone would receive it. Settings:
 * gameplus.guest=true turns the guest entry on in the channel config; gameplus.inactive=PHONE names
 * an account that needs an activation code (none is handed out here, so every code is refused).
 * Orders are kept and always answer unpaid.
 */
package com.nornetia.stub.gameplus;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class PlatformServer {
	/** Codes the SDK's dialogs act on. */
	public static final String OK = "0";
	public static final String BAD_TOKEN = "18";
	public static final String WRONG_PASSWORD = "22";
	public static final String NO_USER = "23";
	public static final String BAD_SMS_CODE = "24";
	public static final String UNPAID = "30";
	public static final String NO_UPLINK_SMS = "70";
	public static final String NO_ORDER = "31";
	public static final String GUEST_BOUND = "76";
	public static final String NO_GUEST = "77";

	static final Gson gson = new Gson();
	static final SecureRandom random = new SecureRandom();

	final HttpServer server;
	/** phone -> password, phone -> userid. */
	final Map<String, String> passwords = new HashMap<String, String>();
	final Map<String, String> userids = new HashMap<String, String>();
	/** autokey -> phone. */
	final Map<String, String> autokeys = new HashMap<String, String>();
	/** token -> random key of that handshake; token -> signed-in phone. */
	final Map<String, String> keys = new HashMap<String, String>();
	final Map<String, String> sessions = new HashMap<String, String>();
	/** phone -> last SMS code sent. */
	public final Map<String, String> smsCodes = new HashMap<String, String>();
	/** the channel configuration the SDK fetches at start (JSON object). */
	public JsonObject clientConfig = new JsonObject();
	/** the game's areas and products, as the game configuration calls list them. */
	public final JsonArray areas = gson.fromJson("[{\"areaid\":\"1\",\"areaname\":\"一区\"}]", JsonArray.class);
	public final JsonArray products = gson.fromJson("[{\"productid\":\"p0001\",\"name\":\"60元宝\",\"price\":\"6\"}]", JsonArray.class);
	/** logid -> guest id; guest id -> the phone it was bound to. */
	final Map<String, String> guests = new HashMap<String, String>();
	final Map<String, String> boundGuests = new HashMap<String, String>();
	/** phones that need activation; phone -> activation code handed out for it (none here). */
	public final Set<String> inactive = new HashSet<String>();
	public final Map<String, String> activationCodes = new HashMap<String, String>();
	/** order number -> status ("0" unpaid). */
	public final Map<String, String> orders = new HashMap<String, String>();
	/** the SMS the current request sent, for its log line. */
	String sms;
	/** Each request with its answer, as the start command prints them. */
	public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	String lastToken;

	PlatformServer(String phone, String password) throws Exception {
		addUser(phone, password);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a platform that knows phone/password and points the SDK at it. */
	public static PlatformServer start(String phone, String password) throws Exception {
		PlatformServer s = new PlatformServer(phone, password);
		if (Boolean.getBoolean("gameplus.guest")) {
			s.clientConfig.addProperty("guest_enable", 1);
		}
		if (System.getProperty("gameplus.inactive") != null) {
			s.inactive.add(System.getProperty("gameplus.inactive"));
		}
		System.setProperty("gameplus.domain", s.base());
		System.setProperty("gameplus.web.domain", s.base());
		return s;
	}

	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	synchronized void addUser(String phone, String password) {
		passwords.put(phone, password);
		userids.put(phone, String.valueOf(100000 + userids.size() + 1));
	}

	void handle(HttpExchange ex) {
		try {
			Map<String, String> p = new HashMap<String, String>();
			parse(ex.getRequestURI().getRawQuery(), p);
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			parse(body.toString("UTF-8"), p);
			JsonObject answer;
			String sent;
			synchronized (this) {
				sms = null;
				answer = route(ex.getRequestURI().getPath(), p);
				sent = sms;
			}
			String shown = answer == null ? "<html><body>用户协议</body></html>" : gson.toJson(answer);
			byte[] out = shown.getBytes(StandardCharsets.UTF_8);
			log.add(ex.getRequestMethod() + " " + ex.getRequestURI() + (body.size() > 0 ? " " + body.toString("UTF-8") : "")
					+ "\n  -> " + shown + (sent == null ? "" : "\n  " + sent));
			ex.getResponseHeaders().set("Content-Type", answer == null ? "text/html; charset=UTF-8" : "application/json; charset=UTF-8");
			ex.sendResponseHeaders(200, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
			ex.close();
		}
	}

	JsonObject route(String path, Map<String, String> p) throws Exception {
		switch (path) {
		case "/v1/basic/publickey": {
			String token = UUID.randomUUID().toString().replace("-", "");
			String key = randomText(24);
			keys.put(token, key);
			lastToken = token;
			JsonObject data = new JsonObject();
			data.addProperty("random", key);
			data.addProperty("token", token);
			return answer(OK, "", data);
		}
		case "/v1/gchannel/basic/getGameChannelClientCfg":
			return answer(OK, "", clientConfig);
		case "/v1/account/active":
		case "/v1/basic/loginarea":
			return answer(OK, "", null);
		case "/v1/basic/getadinfo": {
			JsonObject data = new JsonObject();
			data.add("adInfoList", new JsonArray());
			return answer(OK, "", data);
		}
		case "/v1/basic/agreement":
			return null;
		case "/v1/account/login": {
			String token = p.get("token");
			if (token == null || !keys.containsKey(token)) {
				return answer(BAD_TOKEN, "登录已过期，请重试", null);
			}
			String phone = phone(p.get("mallaccount"));
			if (!passwords.containsKey(phone)) {
				return answer(NO_USER, "账号不存在", null);
			}
			if (!passwords.get(phone).equals(p.get("mallpass"))) {
				return answer(WRONG_PASSWORD, "账号或密码错误", null);
			}
			return signedIn(token, phone);
		}
		case "/v1/account/loginauto": {
			String phone = autokeys.get(p.get("autokey"));
			if (phone == null) {
				return answer(BAD_TOKEN, "登录已失效，请您重新登录", null);
			}
			return signedIn(lastToken, phone);
		}
		case "/v1/account/status": {
			JsonObject data = new JsonObject();
			data.addProperty("result", passwords.containsKey(phone(p.get("phone"))) ? "1" : "0");
			data.addProperty("message", "");
			return answer(OK, "", data);
		}
		case "/v1/basic/smssend":
		case "/v1/account/sendcaptcha": {
			String code = String.valueOf(100000 + random.nextInt(900000));
			smsCodes.put(phone(p.get("phone")), code);
			sms = "SMS to " + phone(p.get("phone")) + ": 您的验证码是" + code;
			JsonObject data = new JsonObject();
			data.addProperty("result", "0");
			data.addProperty("message", "验证码已发送");
			return answer(OK, "", encrypt(lastToken, gson.toJson(data)));
		}
		case "/v1/account/register":
		case "/v1/account/resetpasswdlogin": {
			String phone = phone(p.get("phone"));
			String code = smsCodes.get(phone);
			if (code == null || !code.equals(p.get("smscode"))) {
				return answer(BAD_SMS_CODE, "验证码错误", null);
			}
			smsCodes.remove(phone);
			boolean known = passwords.containsKey(phone);
			if (path.endsWith("register") == known) {
				return known ? answer(NO_USER, "该手机号已注册", null) : answer(NO_USER, "账号不存在", null);
			}
			if (known) {
				passwords.put(phone, p.get("password"));
			} else {
				addUser(phone, p.get("password"));
			}
			return signedIn(lastToken, phone);
		}
		case "/v1/account/loopsmsup":
			// The uplink SMS of a one-step login goes to the SMS center, which no phone here reaches.
			return answer(NO_UPLINK_SMS, "尚未收到上行短信", null);
		case "/v1/account/guestLogin": {
			String logid = p.get("logid");
			if (!guests.containsKey(logid)) {
				guests.put(logid, "G" + (200000 + guests.size() + 1));
			}
			String guestid = guests.get(logid);
			if (boundGuests.containsKey(guestid)) {
				return answer(GUEST_BOUND, "该游客账号已绑定G家账号", null);
			}
			JsonObject data = new JsonObject();
			data.addProperty("result", "0");
			data.addProperty("message", "");
			data.addProperty("guestId", guestid);
			data.addProperty("ticket", "GT-" + guestid + "-" + randomText(16));
			return answer(OK, "", encrypt(lastToken, gson.toJson(data)));
		}
		case "/v1/account/guestUpgrade": {
			String phone = phone(p.get("phone"));
			String guestid = p.get("guestId");
			if (!guests.containsValue(guestid)) {
				return answer(NO_GUEST, "游客账号不存在", null);
			}
			if (boundGuests.containsKey(guestid)) {
				return answer(GUEST_BOUND, "该游客账号已绑定G家账号", null);
			}
			String code = smsCodes.get(phone);
			if (code == null || !code.equals(p.get("code"))) {
				return answer(BAD_SMS_CODE, "验证码错误", null);
			}
			smsCodes.remove(phone);
			if (!passwords.containsKey(phone)) {
				addUser(phone, randomText(12)); // no password yet: the owner sets one by SMS (忘记密码)
			}
			boundGuests.put(guestid, phone);
			return signedIn(lastToken, phone);
		}
		case "/v1/account/activate/check": {
			String phone = phone(p.get("phone"));
			String code = activationCodes.get(phone);
			boolean ok = !inactive.contains(phone) || code != null && code.equals(p.get("activation"));
			if (ok) {
				inactive.remove(phone);
			}
			JsonObject data = new JsonObject();
			data.addProperty("result", ok ? "0" : "1");
			data.addProperty("message", ok ? "激活成功" : "激活码无效");
			return answer(OK, "", data);
		}
		case "/v1/basic/getPackageUrl": {
			// No newer package than the game's own version is kept.
			JsonObject data = new JsonObject();
			data.addProperty("gameVersion", p.get("gameVersion"));
			data.addProperty("url", "");
			return answer(OK, "已是最新版本", data);
		}
		case "/v1/basic/getAreaList":
			return answer(OK, "", areas);
		case "/v1/basic/getProductList":
			return answer(OK, "", products);
		case "/v1/account/logout": {
			String phone = autokeys.remove(p.get("autokey"));
			sessions.values().remove(phone);
			return answer(OK, "", null);
		}
		case "/v1/basic/checktoken": {
			JsonObject data = new JsonObject();
			data.addProperty("status", sessions.containsKey(lastToken) ? "1" : "0");
			return answer(OK, "", data);
		}
		case "/v1/open/getticket": {
			String phone = sessions.get(lastToken);
			if (phone == null) {
				return answer(BAD_TOKEN, "请先登录", null);
			}
			JsonObject a = answer(OK, "", null);
			a.addProperty("ticket", ticket(phone));
			return a;
		}
		case "/v1/gchannel/third/pay/alisimple/order": {
			if (!keys.containsKey(p.get("token"))) {
				return answer(BAD_TOKEN, "登录已过期，请重试", null);
			}
			String orderno = "GO" + (300000 + orders.size() + 1);
			orders.put(orderno, "0");
			JsonObject a = answer(OK, "", null);
			a.addProperty("orderno", orderno);
			return a;
		}
		case "/v1/gchannel/pay/orderstatus": {
			String status = orders.get(p.get("orderid"));
			if (status == null) {
				return answer(NO_ORDER, "订单不存在", null);
			}
			JsonObject data = new JsonObject();
			data.addProperty("status", status);
			return answer(OK, "", data);
		}
		default:
			return answer("404", "unknown call " + path, null);
		}
	}

	/** A sign-in: a new autokey and ticket; the account data encrypted with the handshake key. */
	JsonObject signedIn(String token, String phone) throws Exception {
		String autokey = randomText(32);
		autokeys.put(autokey, phone);
		sessions.put(token, phone);
		JsonObject data = new JsonObject();
		data.addProperty("result", "0");
		data.addProperty("message", "");
		data.addProperty("userid", userids.get(phone));
		data.addProperty("autokey", autokey);
		data.addProperty("phone", phone);
		data.addProperty("subName", "");
		data.addProperty("ticket", ticket(phone));
		if (inactive.contains(phone)) {
			data.addProperty("activation", "1");
		}
		return answer(OK, "", encrypt(token, gson.toJson(data)));
	}

	String ticket(String phone) {
		return "ST-" + userids.get(phone) + "-" + randomText(16);
	}

	String encrypt(String token, String text) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede")
				.generateSecret(new DESedeKeySpec(keys.get(token).getBytes(StandardCharsets.UTF_8))));
		return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	static JsonObject answer(String code, String message, Object data) {
		JsonObject a = new JsonObject();
		a.addProperty("code", code);
		a.addProperty("message", message);
		if (data instanceof String) {
			a.addProperty("data", (String) data);
		} else if (data != null) {
			a.add("data", (com.google.gson.JsonElement) data);
		}
		return a;
	}

	/** "+86-13800000000" and "13800000000" are the same account. */
	static String phone(String account) {
		if (account == null) {
			return "";
		}
		return account.startsWith("+86-") ? account.substring(4) : account;
	}

	static String randomText(int n) {
		String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(chars.charAt(random.nextInt(chars.length())));
		}
		return sb.toString();
	}

	static void parse(String query, Map<String, String> into) throws Exception {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}
}
