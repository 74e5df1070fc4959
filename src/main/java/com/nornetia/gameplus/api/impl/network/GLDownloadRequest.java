package com.nornetia.gameplus.api.impl.network;

import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.network.HttpConnecter;

import java.io.File;
import java.util.Map;

/**
 * 通信请求类
 * 
 */
public class GLDownloadRequest implements Runnable {

	/**
	 * Only GET is defined here, and run never reads this field.
	 */
	private String method = GET;

	private String uri;

	private File file;

	public static final String GET = "get";

	/**
	 * 构造函数
	 * 
	 * @param uri
	 * @param file
	 */
	public GLDownloadRequest(String uri, File file) {
		this.uri = uri;
		this.file = file;
	}

	/**
	 * 通信请求成功后数据回调
	 * 
	 * @param data
	 */
	protected void onSuccess(int status, Map<?, ?> data) {
	}

	/**
	 * 通信请求失败后数据回调
	 * 
	 * @param data
	 */
	protected void onFailure(int status, Map<?, ?> data) {
	}

	@Override
	public void run() {
		try {
			boolean succ = HttpConnecter.download(file, uri);
			// A false return from download and an exception both reach onFailure,
			// with status -100.
			if(succ){
				onSuccess(0,null);
			} else {
				onFailure(-100, null);
			}
		} catch (Exception e) {
			LogDebugger.exception(e.getMessage(), e);
			onFailure(-100, null);
		}
	}
}
