package com.nornetia.gameplus.api.impl.network;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * A POST to the platform. With a sign, params is the 3DES cipher and goes as cipher + sign;
 * without one, params is a plain "k=v&k=v" form.
 */
public class GLPostRequest extends GLRequest {

	public GLPostRequest(String url, String params, String sign) {
		super(url, POST, form(params, sign));
	}

	static ArrayList<NameValuePair> form(String params, String sign) {
		ArrayList<NameValuePair> form = new ArrayList<NameValuePair>();
		if (sign != null && sign.length() > 0) {
			form.add(new BasicNameValuePair("cipher", params));
			form.add(new BasicNameValuePair("sign", sign));
			return form;
		}
		if (params == null || params.length() == 0) {
			return form;
		}
		for (String pair : params.split("&")) {
			int eq = pair.indexOf('=');
			try {
				form.add(eq < 0 ? new BasicNameValuePair(pair, "")
						: new BasicNameValuePair(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8")));
			} catch (Exception e) {
				form.add(new BasicNameValuePair(pair.substring(0, eq), pair.substring(eq + 1)));
			}
		}
		return form;
	}
}
