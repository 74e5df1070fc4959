/*
 * Runs one HTTP call on whichever thread executes it and reports the outcome through two
 * overridable hooks. run picks GET or POST from the method string, and a POST is sent with files
 * only when attachments is non-empty. A reply counts as success only if it is wrapped in braces,
 * parses to a map and that map's code entry is the string "0". Anything else, including a null
 * reply or an IOException, ends in onFailure, which gets the parsed map when there is one and null
 * otherwise.
 */
package com.nornetia.gameplus.api.impl.network;

import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.network.HttpConnecter;
import com.nornetia.gameplus.util.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 通信请求类
 * 
 */
public class GLRequest implements Runnable {

	private String method = GET;

	private String uri;

	private List<NameValuePair> formparams = new ArrayList<NameValuePair>();
	
	private List<File> attachments = new ArrayList<File>();

	public static final String GET = "get";

	public static final String POST = "post";

	/**
	 * Leaves attachments as the empty list, so a POST built here goes out without files.
	 */
	public GLRequest(String uri, String method,
			ArrayList<NameValuePair> formparams) {
		this.uri = uri;
		this.method = method;
		this.formparams = formparams;
	}
	
	public GLRequest(String uri, String method,
			ArrayList<NameValuePair> formparams,
			ArrayList<File> attachments) {
		this.uri = uri;
		this.method = method;
		this.formparams = formparams;
		this.attachments = attachments;
	}

	/**
	 * Shortcut for a GET with no form parameters.
	 */
	public GLRequest(String uri) {
		this(uri, GET, null);
	}

	/**
	 * 通信请求成功后数据回调
	 * 
	 * @param data
	 */
	protected void onSuccess(Map<?, ?> data) {
	}

	/**
	 * 通信请求失败后数据回调
	 * 
	 * @param data
	 */
	protected void onFailure(Map<?, ?> data) {
	}

	@Override
	public void run() {
		try {
			String response = null;
			// A method other than GET or POST sends nothing, leaves response null and so ends in
			// onFailure.
			if (method.equals(GET)) {
				response = HttpConnecter.get(uri);
			} else if (method.equals(POST)) {
				if(attachments.size() == 0) {
					response = HttpConnecter.post(uri, formparams);
				} else {
					response = HttpConnecter.post(uri, formparams, attachments);
				}
			}
			if (response == null) {
				LogDebugger.exception("response data is null.");
				onFailure(null);
				return;
			}
			if (response.startsWith("{") && response.endsWith("}")) {
				Map<?, ?> model = JsonUtils.bindDataToModel(response);
				if(model == null) {
					onFailure(model); //业务通信错误
				} else {
					String code = (String) model.get("code");
					if ("0".equals(code)) {
						onSuccess(model);
					} else {
						onFailure(model); //业务通信错误
					}
				}
			} else {
				LogDebugger.exception("response data is not json format.");
				onFailure(null); //业务通信错误
			}
		} catch (IOException e) {
			LogDebugger.exception(e.getMessage(), e);
			onFailure(null); //网络连接失败
		}
	}
}
