/*
 * Network helpers: one reports whether any network is connected, and one classifies the active
 * network as none, Wi-Fi or mobile. setAgent uses that class to route an HttpURLConnection and an
 * HttpClient through the system default proxy on mobile networks.
 */
package com.nornetia.gameplus.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;

public class CheckNetWork {
	/**
	 * 判断网络是否可用，网络可用并不表示网络已经通了网
	 */
	public boolean isNetworkAvailable(Activity activity) {
		boolean retVal = false;

		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			// Scans every network the manager knows and stops at the first in state CONNECTED; a
			// missing manager or array gives false.
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						retVal = true;
						break;
					}
				}
			}
		}
		
		return retVal;
	}
	
	/**
	 * Returned by getNetworkType when there is no connectivity manager or no available active
	 * network.
	 */
	public static final int TYPE_NET_WORK_DISABLED = 0;
	/** Wap网络 */
    public static final int TYPE_MOBILE = 1;
    /** WIFI网络 */
    public static final int TYPE_WIFI = 2;
	
	/**
	 * 网络类型
	 */
	public static int getNetworkType() {
		
        // Keeps TYPE_MOBILE if an exception is thrown, since every branch that assigns returns
        // straight away; a failed check therefore reads as mobile, not disabled.
        int netType = TYPE_MOBILE;
        try
        {
            ConnectivityManager conMan = (ConnectivityManager) EnvUtil.getApplicationContext()
    				.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMan == null) {
                netType = TYPE_NET_WORK_DISABLED;
            } else {
                NetworkInfo activeNetworkInfo = conMan.getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                    netType = TYPE_NET_WORK_DISABLED;
                } else {
                    // Any available type other than Wi-Fi is classed as TYPE_MOBILE.
                    if(activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {//WIFI
                        netType = TYPE_WIFI;
                    }
                    else
                    {
                        netType = TYPE_MOBILE;
                    }
                    return netType;
                }
            }
            return netType;
        }
        catch (Exception ex)
        {
        }

		return netType;
	}

	/**
	 * 移动网络下按系统接入点设置代理
	 * 
	 * @param conn 与服务器连接的带连接的URL
	 * @param httpclient 设置有代理的httpClient
	 * @param url URL
	 * @return 移动网络下经代理的连接，否则为conn
	 * @throws Exception
	 */
	public static HttpURLConnection setAgent(HttpURLConnection conn, HttpClient httpclient,
			URL url) throws Exception {
		int vNetType = getNetworkType();
		// Only the mobile branch changes anything; when disabled or on Wi-Fi the conn passed in is
		// returned as is.
		if (TYPE_NET_WORK_DISABLED == vNetType) {
		} else if (TYPE_MOBILE == vNetType) {// WAP
			String defaultProxyHost = Proxy.getDefaultHost();// 接入点IP
			// A port of -1, meaning none set, becomes 80, so a proxy host with port -1 is reached
			// at host:80.
			int defaultProxyPort = (Proxy.getDefaultPort() == -1 ? 80 : Proxy
					.getDefaultPort());// 接入点端口
			// Without a proxy host neither conn nor httpclient is touched.
			if (!StringUtils.isNull(defaultProxyHost)) {
				// 设置代理
				java.net.Proxy proxy = new java.net.Proxy(
						java.net.Proxy.Type.HTTP, new InetSocketAddress(
								defaultProxyHost, defaultProxyPort));

				// conn is reopened through the proxy only when both conn and url are given; a null
				// conn stays null in the result.
				if (conn != null && url != null)
					conn = (HttpURLConnection) url.openConnection(proxy);

				HttpHost proxy2 = new HttpHost(defaultProxyHost,
						defaultProxyPort);
				// The HttpClient gets the same host and port as its default proxy, whether or not
				// conn was reopened.
				if (httpclient != null)
					httpclient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
							proxy2);
			}
		} else if (TYPE_WIFI == vNetType) {
		}
		return conn;
	}

}
