package com.quararex.dna.model2;

import android.content.Context;

import com.google.gson.Gson;
import com.quararex.dna.cache.CacheStore;

import java.util.ArrayList;

/**
 * 广告和启动页model
 * 
 */
public class BaseAd extends BaseData {
	public static String toJsonString(BaseAd t) {
		return new Gson().toJson(t);
	}

	public static BaseAd getBaseAd(String jsonString) {
		BaseAd t = null;
		if (jsonString != null) {
			try {
				t = (BaseAd) new Gson().fromJson(jsonString, BaseAd.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return t;
	}

	/**
	 * 从cache中获取基础信息
	 * 
	 * @param context
	 * @param key
	 */
	public static BaseAd getBaseAd(Context context, String key) {
		try {
			CacheStore aCache = CacheStore.getInstance(context);
			if (aCache != null) {
				String cacheStr = aCache.get(key);
				if (cacheStr != null) {
					return (BaseAd) new Gson().fromJson(cacheStr, BaseAd.class);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 缓存
	 * 
	 * @param context
	 * @param object
	 * @param key
	 */
	public static void setBaseAd(Context context, BaseAd object, String key) {
		try {
			String data = BaseAd.toJsonString(object);
			if (data == null)
				data = "";
			CacheStore aCache = CacheStore.getInstance(context);
			if (aCache != null) {
				aCache.put(key, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 封面广告
	 */
	public static final String KEY_ADVERTISE_IMGS = "key_advertise_imgs";
	/**
	 * 二级页广告
	 */
	public static final String KEY_HEADER_IMGS = "key_header_imgs";

	public int Version;// integer 版本
	public ArrayList<BaseAdImg> AdImgs;// 广告列表

	public static class BaseAdImg extends BaseData {
		public int index;
		/**
		 * Pic : string 广告图片URL
		 */
		public String Pic;
		/**
		 * CanIgnore : boolean //是否可以忽略
		 */
		public boolean CanIgnore;
		/**
		 * Description : string 广告描述
		 */
		public String Description;
		/**
		 * StartDate : date 开始时间
		 */
		public String StartDate;
		/**
		 * EndDate : date 结束时间
		 */
		public String EndDate;
		/**
		 * IntervalHours : integer 广告间隔（单位小时）
		 */
		public int IntervalHours;
		/**
		 * IntervalSeconds : integer 广告间隔（单位秒）
		 */
		public int IntervalSeconds;
		/**
		 * IsShow : boolean 是否显示
		 */
		public boolean IsShow;
		/**
		 * Type : 类型
		 */
		public int Type;
		/**
		 * Url : string 链接地址
		 */
		public String Url;
		/**
		 * CanClick : boolean 是否可以点击
		 */
		public boolean CanClick;
		/**
		 * IsOutLink : boolean: 是否外部链接
		 */
		public boolean IsOutLink;
		/**
		 * DelaySeconds : integer： 延迟多少秒才有点击链接
		 */
		public int DelaySeconds;

		public boolean IsLocal;
		public String localPic;
	}
}
