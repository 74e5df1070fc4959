/*
 * Builds a JavaScript bridge for a WebView. The constructor indexes a class's public static
 * methods by signature and generates a script that exposes them on window under the given name.
 * Each JS call sends JSON with the method name, each argument's typeof and the arguments through
 * prompt, in the form dispatchJson parses; dispatchJson rebuilds the signature from the types,
 * converts arguments, invokes the method and returns a JSON reply that the script parses, throwing
 * when code is not 200. Function arguments stay queued in the page and reach Java as JsCallback
 * objects holding their index.
 */
package com.quararex.dna.utility.jsbridge;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.quararex.dna.utils.UrlUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * js调用java方法描述类，用于获取方法的全签名以及调用传递
 */
public class JsScriptBridge {
	private static final String TAG = "JsCallJava";
	private static final String RESULT_TEMPLATE = "{\"code\": %d, \"result\": %s}";
	private static final String DEFAULT_NAME = "JSBridge";
	private static final int STATUS_OK = 200;
	private static final int STATUS_ERROR = 500;
	public static final String NATIVE_APP_PREFIX = "nativeapp";

	private String injectedName;
	private String script;
	/**
	 * Stays null, like script, when the constructor is given an empty name.
	 */
	private HashMap<String, Method> methodsByName;
	private Gson gson;

	/**
	 * 构造jsname
	 * 
	 * @param name
	 * @param targetClazz
	 */
	public JsScriptBridge(String name, Class targetClazz) {
		try {
			if (TextUtils.isEmpty(name)) {
				throw new Exception("injected name can not be null");
			}
			injectedName = name;
			methodsByName = new HashMap<String, Method>();
			Method[] methods = targetClazz.getDeclaredMethods();
			// The prefix defines a queue of page callbacks and a callback function that calls a
			// queued function by index with the remaining arguments and deletes it unless its
			// second argument is truthy.
			StringBuilder script = new StringBuilder("javascript:(function(b){console.log(\"").append(injectedName)
					.append(" initialization begin\");var a={queue:[],callback:function(){var d=Array.prototype.slice.call(arguments,0);var c=d.shift();var e=d.shift();this.queue[c].apply(this,d);if(!e){delete this.queue[c]}}};");
			for (Method method : methods) {
				if (method.getModifiers() == (Modifier.PUBLIC | Modifier.STATIC)) {
					String sign = buildSignature(method);
					if (sign != null) {
						methodsByName.put(sign, method);
						// Emits a.<name>= with no value, so the chain assigns the single generic
						// caller appended below to every indexed method; overloads only repeat the
						// same name.
						script.append(String.format("a.%s=", method.getName())); // 成员方法的表达式
					}
				}
			}
			// 粘贴上最后面的公共调用方法部分js代码
			script.append("function(){var f=Array.prototype.slice.call(arguments,0);if(f.length<1){throw\"").append(injectedName)
					.append(" call error, message:miss method name\"}var e=[];for(var h=1;h<f.length;h++){var c=f[h];var j=typeof c;e[e.length]=j;if(j==\"function\"){var d=a.queue.length;a.queue[d]=c;f[h]=d}}var g=JSON.parse(prompt(JSON.stringify({method:f.shift(),types:e,args:f})));if(g.code!=200){throw\"")
					.append(injectedName).append(" call error, code:\"+g.code+\", message:\"+g.result}return g.result};Object.getOwnPropertyNames(a).forEach(function(d){var c=a[d];if(typeof c===\"function\"&&d!==\"callback\"){a[d]=function(){return c.apply(a,[d].concat(Array.prototype.slice.call(arguments,0)))}}});b.").append(injectedName).append("=a;console.log(\"").append(injectedName).append(" initialization end\")})(window);");
			// The appended generic caller swaps each function argument for its queue index and
			// returns the reply's result; the final loop wraps each method so its own name is
			// passed as the first argument.
			this.script = script.toString();
		} catch (Exception e) {
			Log.e(TAG, "init js error:" + e.getMessage());
		}

	}
	
	/**
	 * Gives name plus _S, _N, _B, _O, _F or _P per parameter after the WebView, the same suffixes
	 * dispatchJson derives from JS typeof values, so pay(WebView, String, int, JsCallback) becomes
	 * pay_S_N_F and matches a JS call pay("id", 3, fn).
	 */
	private String buildSignature(Method method) {
		String signature = method.getName();
		Class[] parameterTypes = method.getParameterTypes();
		int length = parameterTypes.length;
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
	 * Null when construction failed; otherwise a javascript: string ready to load into the
	 * WebView.
	 */
	public String getScript() {
		return script;
	}

	public String dispatchJson(WebView webView, String data) {
		String result;
		if (!TextUtils.isEmpty(data)) {
			try {
				JSONObject json = new JSONObject(data);
				String methodName = json.getString("method");
				JSONArray types = json.getJSONArray("types");
				JSONArray args = json.getJSONArray("args");
				int types_len = types.length();
				Object[] values = new Object[types_len + 1];
				int numberPos = 0; // 每一位十进制数字记录一个数字类型参数的位置，取值要等找到方法后按参数类型决定
				values[0] = webView;
				for (int i = 0; i < types_len; i++) {
					String type = types.optString(i);
					if ("string".equals(type)) {
						methodName += "_S";
						values[i + 1] = args.isNull(i) ? null : args.getString(i);
					} else if ("number".equals(type)) {
						methodName += "_N";
						// For the arguments ("a", 3, 4.5) the types are string, number, number, so
						// numberPos goes 0, 2, 23.
						numberPos = numberPos * 10 + (i + 1);
					} else if ("boolean".equals(type)) {
						methodName += "_B";
						values[i + 1] = args.getBoolean(i);
					} else if ("object".equals(type)) {
						methodName += "_O";
						values[i + 1] = args.isNull(i) ? null : args.getJSONObject(i);
					} else if ("function".equals(type)) {
						methodName += "_F";
						// The argument here is the queue index the script stored in place of the
						// function.
						values[i + 1] = new JsCallback(webView, injectedName, args.getInt(i));
					} else {
						// Other typeof values, such as undefined, leave this slot null and need a
						// parameter that maps to _P.
						methodName += "_P";
					}
				}
				Method method = methodsByName.get(methodName);
				if (method == null) {
					result = buildResult(data, STATUS_ERROR, "not found method(" + methodName + ") with valid parameters");
				} else {
					if (numberPos > 0) {
						Class<?>[] types2 = method.getParameterTypes();
						while (numberPos > 0) {
							// Takes the lowest digit: 23 gives position 3, then 2 after the
							// division, so numbers are filled from last to first once the
							// parameter types are known.
							int pos = (numberPos - numberPos / 10 * 10);
							Class<?> class1 = types2[pos];
							if (class1 == Integer.TYPE) {
								values[pos] = Integer.valueOf(args.getInt(pos - 1));
							} else if (class1 == Long.TYPE) {
								// The long is parsed from the argument's string form instead of
								// being read through getDouble.
								values[pos] = Long.valueOf(Long.parseLong(args.getString(pos - 1)));
							} else if (class1 == Float.TYPE) {
								values[pos] = Float.valueOf((float) args.getDouble(pos - 1));
							} else {
								values[pos] = Double.valueOf(args.getDouble(pos - 1));
							}
							numberPos /= 10;
						}
					}
					result = buildResult(data, STATUS_OK, method.invoke(null, values));
				}
			} catch (Exception e) {
				// invoke wraps an exception thrown by the method in InvocationTargetException, so
				// its cause carries the method's own message.
				if (e.getCause() != null) {
					result = buildResult(data, STATUS_ERROR, "method execute error:" + e.getCause().getMessage());
				} else {
					result = buildResult(data, STATUS_ERROR, "method execute error:" + e.getMessage());
				}

			}
		} else {
			result = buildResult(data, STATUS_ERROR, "call data empty");
		}
		return result;
	}

	/**
	 * The host is looked up directly as a full signature, and the method always receives the
	 * WebView, a JSONObject and a JsCallback with empty name and index 0, so a host such as
	 * share_O_F reaches share(WebView, JSONObject, JsCallback).
	 */
	public String dispatchNative(WebView webView, String data) {
		String signature = "";
		String params = "{}";
		String result;
		if (!TextUtils.isEmpty(data) && NATIVE_APP_PREFIX.equals(UrlUtils.getScheme(data))) {
			signature = UrlUtils.getHost(data);
			// Query parameters pass through Gson into JSON text so they can be rebuilt as a
			// JSONObject below; without the nativeapp scheme params stays {}.
			params = new Gson().toJson(UrlUtils.getQueryParams(data));
		}
		if (!TextUtils.isEmpty(data)) {
			try {
				Method method = null;
				Object[] values = new Object[3];
				int j = 0;
				values[j++] = webView;
				values[j++] = new JSONObject(params);
				values[j++] = new JsCallback(webView, "", 0);
				if (methodsByName != null && !TextUtils.isEmpty(signature)) {
					method = methodsByName.get(signature);
				}
				result = method == null ? buildResult(data, STATUS_ERROR, "not found method(" + signature + ") with valid parameters")
						: buildResult(data, STATUS_OK, method.invoke(null, values));
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, including arguments that do not fit the found method, returns an
				// empty string instead of a JSON reply.
				result = "";
			}
			
		} else {
			result = buildResult(data, STATUS_ERROR, "call data empty");
		}
		return result;
	}

	/**
	 * Fills RESULT_TEMPLATE: strings are quoted, numbers, booleans and JSONObject use their text,
	 * and other objects go through a Gson created on first use; code 200 with "ok" gives {"code":
	 * 200, "result": "ok"}.
	 */
	private String buildResult(String data, int code, Object result) {
		if (result == null) {
			result = "null";
		} else if (result instanceof String) {
			result = JSONObject.quote((String) result);
		} else if (result instanceof Integer || result instanceof Long || result instanceof Boolean || result instanceof Float || result instanceof Double
				|| result instanceof JSONObject) {
			result = String.valueOf(result);
		} else {
			if (gson == null) {
				gson = new Gson();
			}
			result = gson.toJson(result);
		}
		String ret = String.format(RESULT_TEMPLATE, code, result);
		Log.d(TAG, injectedName + " call json: " + data + " result:" + ret);
		return ret.subSequence(0, ret.length()).toString();
	}
}
