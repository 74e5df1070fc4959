/*
 * Moves login cookies between the shared Apache HTTP client from RequestManager and the
 * CacheStore, and writes them into Volley request headers. saveCookie copies the game cookie from
 * the client's store into the cache, and restoreCookie puts cached values back into the client.
 * addCookieHeader builds the Cookie header straight from the cache, so requests carry whatever was
 * last saved there. The public methods return without changes when the cache store or client they
 * need is null.
 */
package com.quararex.dna.network;

import android.app.Activity;
import android.content.Context;

import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.ToastUtils;
import com.quararex.net.RequestManager;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.impl.cookie.BasicClientCookie2;

// provide cookies process method.
public class CookieHelper {
	/**
	 * Each cookie name doubles as its cache key, so saving and restoring use the same string for
	 * both.
	 */
	public final static String GAME_COOKIE_NAME = ".DNAGameAssistant";
	public final static String CHAT_COOKIE_NAME = ".ChatAUTH";

	/**
	 * Adds a cookie only for a cache entry that exists, with no domain or path set here. If the
	 * client had no cookie store a new BasicCookieStore is created, and setCookieStore installs
	 * the store either way.
	 */
	public static void restoreCookie(Context context) {
		CacheStore cacheStore = CacheStore.getInstance(context);
		if(null != cacheStore) {
			String gameCookie = cacheStore.get(GAME_COOKIE_NAME, null);
			String chatCookie = cacheStore.get(CHAT_COOKIE_NAME, null);

			AbstractHttpClient client = RequestManager.getHttpClient();
			if(null != client) {
				CookieStore store = client.getCookieStore();
				if(null == store) {
					store = new BasicCookieStore();
				}

				if(gameCookie != null) {
					store.addCookie(new BasicClientCookie(GAME_COOKIE_NAME, gameCookie));
				}

				if(chatCookie != null) {
					store.addCookie(new BasicClientCookie(CHAT_COOKIE_NAME, chatCookie));
				}

				client.setCookieStore(store);
				ToastUtils.log("MyTest", "setCookie->" + GAME_COOKIE_NAME + "," + CHAT_COOKIE_NAME);
			}

		}
	}

	/**
	 * Only the game cookie with a non-empty value is saved, as the value followed by attributes.
	 * For example, value "abc", path "/" and no expiry give "abc; path=/". With an expiry, ";
	 * expires=" and the DateUtils2 legacy date come before the path. If the list holds the name
	 * twice, the last match wins.
	 */
	public static void saveCookie(Context context) {
		// cookie raw header save
		CacheStore cacheStore = CacheStore.getInstance(context);
		if(null != cacheStore) {
			AbstractHttpClient client = RequestManager.getHttpClient();
			if(null != client) {
				CookieStore store = client.getCookieStore();
				if(null != store) {
					List<Cookie> cookies = store.getCookies();
					if(null != cookies) {
						for(Cookie cookie: cookies) {
							String cookieName = cookie.getName();
							if(GAME_COOKIE_NAME.equals(cookieName)) {
								String cookieValue = cookie.getValue();
								if(null != cookieValue && !"".equals(cookieValue)) {
									Date expiryDate = cookie.getExpiryDate();
									if(expiryDate != null) {
										cookieValue = cookieValue + "; expires=" + DateUtils2.formatLegacyDate(expiryDate);
									}
									cookieValue = cookieValue + "; path=" + cookie.getPath();
									cacheStore.put(GAME_COOKIE_NAME, cookieValue);
									ToastUtils.log("MyTest","saveCookie->" +
											GAME_COOKIE_NAME);
								}
							}
						}
					}
				}

			}
		}
	}

	/**
	 * Copies the value of the ".BFOAUTH" cookie, if present, into a new cookie named "Cookie" in
	 * the same store. The cast requires the found cookie to be a BasicClientCookie.
	 */
	public static void syncCookieFromClient(Activity activity) {
		AbstractHttpClient client = RequestManager.getHttpClient();
		if(null != client) {
			CookieStore store = client.getCookieStore();
			BasicClientCookie chaDnaCookie = (BasicClientCookie)findCookie(store, ".BFOAUTH");
			if(null != chaDnaCookie) {
				BasicClientCookie2 chaCookie = new   BasicClientCookie2("Cookie", chaDnaCookie.getValue());
				store.addCookie(chaCookie);
			}
		}
	}

	/**
	 * Puts the game cookie into headers, replacing any existing "Cookie" entry. For example,
	 * cached "abc" gives ".DNAGameAssistant=abc; ".
	 */
	public static void addCookieHeader(Context context, Map<String, String> headers) {
		CacheStore cacheStore = CacheStore.getInstance(context);
		if(null != cacheStore) {
			String gameCookie = cacheStore.get(GAME_COOKIE_NAME, "");
			String chatCookie = cacheStore.get(CHAT_COOKIE_NAME, "");

			StringBuffer buffer = new StringBuffer();
			buffer.append(GAME_COOKIE_NAME).append("=").append(gameCookie).append("; ");
			ToastUtils.log("MyTest","setCookie->" + "Cookie:" + GAME_COOKIE_NAME);
			headers.put("Cookie", buffer.toString());
		}
	}

    /**
     * Returns the first cookie whose name equals name, or null when the store, its list or a match
     * is absent. Every cookie scanned must have a non-null name.
     */
    private static Cookie findCookie(CookieStore store, String name){
        if(null == store) return null;
        List<Cookie> cookies = store.getCookies();
        if(null != cookies) {
            for(Cookie cookie: cookies) {
                if(cookie.getName().equals(name)) {
                    return cookie;
                }
            }
        }
        return null;
    }

	/**
	 * Stores null under the game cookie key only; the chat entry and the client's own cookie store
	 * are left as they are.
	 */
	public static void clearCookie(Context context) {
		CacheStore cacheStore = CacheStore.getInstance(context);
		if(null != cacheStore) {
			cacheStore.put(GAME_COOKIE_NAME, (String) null);
		}
	}
}
