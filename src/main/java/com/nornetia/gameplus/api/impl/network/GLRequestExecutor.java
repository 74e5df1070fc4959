package com.nornetia.gameplus.api.impl.network;

import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.network.HttpConnecter;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's requests off the UI thread. As a request: POSTs params (see GLPostRequest) and
 * hands the answer's top level {code, message, data, ...} to callback, on the worker thread; an
 * empty map when no answer came.
 */
public abstract class GLRequestExecutor implements Runnable {
	static final ExecutorService pool = Executors.newCachedThreadPool();

	public static void doAsync(Runnable request) {
		pool.execute(request);
	}

	final String url;
	final String params;
	final String sign;

	public GLRequestExecutor(String url, String params, String sign) {
		this.url = url;
		this.params = params;
		this.sign = sign;
	}

	public abstract void callback(Map<String, String> resultMap);

	@Override
	public void run() {
		Map<String, String> map = null;
		try {
			String response = HttpConnecter.post(url, GLPostRequest.form(params, sign));
			map = response == null ? null : JsonUtils.bindDataToModel(response);
		} catch (Exception e) {
			LogDebugger.exception(e.getMessage(), e);
		}
		callback(map == null ? new HashMap<String, String>() : map);
	}
}
