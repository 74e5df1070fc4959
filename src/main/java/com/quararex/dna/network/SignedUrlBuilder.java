/*
 * Builds signed request URLs and JSON bodies. Each carries a caller-supplied timestamp st, the
 * device id and a sign from CryptoUtils.digestHex over a fixed joining of the same fields. The
 * signed text uses the raw id while the output holds the URL-encoded id, and one st serves both
 * field and sign.
 */
package com.quararex.dna.network;

import android.content.Context;

import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.utils.CryptoUtils;
import com.quararex.dna.utils.DeviceUtils2;
import com.quararex.dna.utils.UrlEncoder;

import org.json.JSONObject;

public class SignedUrlBuilder {

	public final static String TAG = SignedUrlBuilder.class.getName();


	/**
	 * Signed text is st, "&uuid=" and the id, e.g. st 1000 and id "u" give
	 * digestHex("1000&uuid=u"). A value read from the cache store is appended right after the
	 * sign.
	 */
	public static String buildUrl(final String url, final Context context,final long st) {

		CacheStore cacheStore = CacheStore.getInstance(context);

		final String urlWithTs = url+ "?"
		        + "&timestamp=" + st
		        + "&uuid=" + UrlEncoder.encode(DeviceUtils2.getUniqueId(context))
		        + "&sign=" +CryptoUtils.digestHex(("" + st
		        + "&uuid=" + DeviceUtils2.getUniqueId(context)))
		        + "" + cacheStore.get("", "null") + "";

		return urlWithTs;
	}


	/**
	 * Returns paramString unchanged.
	 */
	public static String identity(Context context, String paramString) {
		return paramString;
	}


	/**
	 * Signed text puts the ticket in front: ticket "t1", st 1000 and id "u" give
	 * digestHex("t1&timestamp=1000&uuid=u").
	 */
	public static String buildUrlWithTicket(final String url, final Context context,final String ticket,final long st) {
		
		final CacheStore cacheStore = CacheStore.getInstance(context);
		final String urlWithTs =  url+ "?"
		        + "&ticket=" + ticket
		        + "&timestamp=" + st
		        + "&uuid=" + UrlEncoder.encode(DeviceUtils2.getUniqueId(context))
		        + "&sign=" +CryptoUtils.digestHex(("" + ticket
		        + "&timestamp=" + st
		        + "&uuid=" + DeviceUtils2.getUniqueId(context))) 
		        + "" + cacheStore.get("", "null") + "";
		
		return urlWithTs;
	}

	
	/**
	 * Uses the same signed text as buildUrlWithTicket, placed in a JSON object. A JSONException is
	 * printed, and the object built so far is still returned.
	 */
	public static String buildJson(final Context context,final String ticket,final long st) {
		final CacheStore cacheStore = CacheStore.getInstance(context);
		final JSONObject json = new JSONObject();
        try {
			json.put("ticket", ticket);
			json.put("timestamp", st);
			json.put("uuid",UrlEncoder.encode(DeviceUtils2.getUniqueId(context)));
			json.put("sign",CryptoUtils.digestHex(("" + ticket
			        + "&timestamp=" + st
			        + "&uuid=" + DeviceUtils2.getUniqueId(context))) );
			json.put("", cacheStore.get("", "null"));
			json.put("", "null");
        } catch (Exception e) {
        	e.printStackTrace();
        }
		return json.toString();
	}
	
	/**
	 * Signed text starts with "channelCode=", then the channel and the open id with nothing
	 * between them. Channel 2, id "o", ticket "t1", st 1000 and uuid "u" give
	 * "channelCode=2o&ticket=t1&timestamp=1000&uuid=u". channelCode is stored in the JSON as a
	 * number.
	 */
	public static String buildJsonWithChannel(final Context context,final String ticket,final String id,final int channel,final long st) {
		final CacheStore cacheStore = CacheStore.getInstance(context);
		final JSONObject json = new JSONObject();
        try {
			json.put("channelCode", channel);
			json.put("openId", id);
			json.put("ticket", ticket);
			json.put("timestamp", st);
			json.put("uuid",UrlEncoder.encode(DeviceUtils2.getUniqueId(context)));
			json.put("sign",CryptoUtils.digestHex(("channelCode=" + channel + "" + id
			        + "&ticket=" + ticket
			        + "&timestamp=" + st
					+ "&uuid=" + DeviceUtils2.getUniqueId(context))) );
			json.put("", cacheStore.get("", "null"));
			json.put("", "null");
        } catch (Exception e) {
        	e.printStackTrace();
        }
		return json.toString();
	}
}
