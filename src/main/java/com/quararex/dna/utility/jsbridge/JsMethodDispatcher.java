/*
 * Lets a WebView call public static Java methods through a URL. The constructor scans a target
 * class once and indexes its eligible methods by a signature string; dispatch turns a
 * nativeapp-scheme URL into the same kind of signature, invokes the match reflectively and returns
 * its result as text. A signature is the method name plus one suffix per parameter after the
 * leading WebView, so the scan side and the call side must build suffixes by the same rules.
 * Lookups go through a two-level map keyed first by the name given to the constructor.
 */
package com.quararex.dna.utility.jsbridge;

import android.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.quararex.dna.utils.UrlUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * js调用java方法描述类，用于获取方法的全签名以及调用传递
 */
public class JsMethodDispatcher {
	private static final String TAG = "JsCallJava";
	private static final String DEFAULT_NAME = "JSBridge";
	private static final int STATUS_OK = 200;
	private static final int STATUS_ERROR = 500;
	public static final String NATIVE_APP_PREFIX = "nativeapp";

	private String jsName = DEFAULT_NAME;

	/**
	 * The outer key is jsName; the constructor fills exactly one entry.
	 */
	private ArrayMap<String, ArrayMap<String, Method>> methodsByName;

	/**
	 * 构造jsname
	 * 
	 * @param name
	 * @param targetClazz
	 */
	public JsMethodDispatcher(String name, Class targetClazz) {
		methodsByName = new ArrayMap<String, ArrayMap<String, Method>>();
		try {
			jsName = name;
			if (!methodsByName.containsKey(jsName)) {
				// If scanning throws, the error is only logged and the name has no entry, so every
				// dispatch then reports the method as not found.
				methodsByName.put(jsName, scanMethods(targetClazz));
			}
		} catch (Exception e) {
			Log.e(TAG, "init js error:" + e.getMessage());
		}

	}

	/**
	 * 扫描所有的公共静态方法
	 * 
	 * @param clazz
	 * @throws Exception
	 */
	private ArrayMap<String, Method> scanMethods(Class clazz) throws Exception {
		ArrayMap<String, Method> methodsByName = new ArrayMap<String, Method>();
		for (Method method : clazz.getDeclaredMethods()) {
			// Exact equality: a method that is also final, synchronized or carries any other
			// modifier is skipped, not only non-public or non-static ones.
			if (method.getModifiers() == (Modifier.PUBLIC | Modifier.STATIC)) {
				String signature = buildSignature(method);
				if (signature != null) {
					// Methods that reduce to the same signature, such as foo(WebView, int) and
					// foo(WebView, long), which both give foo_N, overwrite each other; which one
					// stays depends on getDeclaredMethods order.
					methodsByName.put(signature, method);
				}
			}
		}
		return methodsByName;
	}

	private String buildSignature(Method method) {
		String signature = method.getName();
		Class[] parameterTypes = method.getParameterTypes();
		int length = parameterTypes.length;
		// dispatch always passes the WebView as argument zero, so a method without it as its first
		// parameter could not be called and gets no signature.
		if (length < 1 || parameterTypes[0] != WebView.class) {
			Log.w(TAG, "method(" + signature + ") must use webview to be first parameter, will be pass");
			signature = null;
		} else {
			for (int i = 1; i < length; ++i) {
				Class cls = parameterTypes[i];
				if (cls == String.class) {
					signature += "_S";
				} else if ((cls == Integer.TYPE || cls == Long.TYPE || cls == Float.TYPE || cls == Double.TYPE)) {
					signature += "_N";
				} else if (cls == Boolean.TYPE) {
					signature += "_B";
				} else if (cls == JSONObject.class) {
					signature += "_O";
				} else if (cls == JsCallback.class) {
					signature += "_F";
				} else {
					signature += "_P";
				}
			}
		}
		return signature;
	}

	/**
	 * Same suffix rules as the loop in buildSignature, applied to a single runtime class.
	 */
	private String typeSuffix(Class cls) {
		String signature = "";
		if (cls == String.class) {
			signature += "_S";
		} else if ((cls == Integer.TYPE || cls == Long.TYPE || cls == Float.TYPE || cls == Double.TYPE)) {
			signature += "_N";
		} else if (cls == Boolean.TYPE) {
			signature += "_B";
		} else if (cls == JSONObject.class) {
			signature += "_O";
		} else if (cls == JsCallback.class) {
			signature += "_F";
		} else {
			signature += "_P";
		}
		return signature;
	}

	public String dispatch(WebView webView, String data) {
		String methodName = "";
		String result = "";
		Map<String, String> urlParams = new LinkedHashMap<String, String>();
		// Only a nativeapp-scheme string supplies a method name and parameters; other non-empty
		// data keeps methodName empty and ends in a not found error.
		if (!TextUtils.isEmpty(data) && NATIVE_APP_PREFIX.equals(UrlUtils.getScheme(data))) {
			methodName = UrlUtils.getHost(data);
			new Gson().toJson(UrlUtils.getQueryParams(data));
			urlParams = UrlUtils.getQueryParams(data);
		}
		if (!TextUtils.isEmpty(data)) {
			try {
				Method method = null;
				ArrayMap<String, Method> methods = methodsByName.get(jsName);
				int len = urlParams.size();
				Object[] values = new Object[len + 1];
				values[0] = webView;
				// 签名由方法名加上各参数的类型后缀组成
				String signature = methodName;
				if (len > 0) {
					int index = 1;
					// Query values are Strings, so each parameter adds _S: scheme nativeapp, host
					// share and two query parameters look up share_S_S and pass both strings after
					// the WebView in the map's iteration order.
					for (Iterator<String> iterator = urlParams.keySet().iterator(); iterator.hasNext(); index++) {
						Object nextValue = urlParams.get(iterator.next());
						signature += typeSuffix(nextValue.getClass());
						values[index] = nextValue;
					}
				}
				if (methods != null && !TextUtils.isEmpty(methodName)) {
					method = methods.get(signature);
				}
				// A lookup miss gives an error text naming the method; a reflection or invocation
				// failure goes to the catch and becomes an error text as well.
				result = method == null ? buildResult(data, STATUS_ERROR, "not found method(" + methodName + ") with valid parameters")
						: buildResult(data, STATUS_OK, method.invoke(null, values));
			} catch (Exception e) {
				e.printStackTrace();
				result = buildResult(data, STATUS_ERROR, "call method(" + methodName + ") error:" + e);
			}
			
		} else {
			result = buildResult(data, STATUS_ERROR, "call data empty");
		}
		return result;
	}

	/**
	 * Null becomes the text null; any other value uses its string conversion, and only that text
	 * is returned.
	 */
	private String buildResult(String data, int code, Object result) {
		if (result == null) {
			result = "null";
		} else if (result instanceof String) {
			result = String.valueOf(result);
		} else if (result instanceof Integer || result instanceof Long || result instanceof Boolean || result instanceof Float || result instanceof Double
				|| result instanceof JSONObject) {
			result = String.valueOf(result);
		} else {
			result = result.toString();
		}
		Log.d(TAG, " call json: " + data + " result:" + result);
		return (String) ((CharSequence) result).subSequence(0, ((CharSequence) result).length());
	}
}
