/*
 * Holds a user's profile fields and keeps one copy in the app cache as JSON under a fixed key.
 * setUserInfo serialises the object with Gson and writes it, and getUserInfo(Context) reads that
 * same key back and parses it, so the two meet only through that cache entry. getUserInfo(String)
 * parses any given JSON without touching the cache. The cache and parse methods catch exceptions
 * and fall back to false or null instead of throwing.
 */
package com.quararex.dna.model2;

import android.content.Context;

import com.google.gson.Gson;
import com.quararex.dna.cache.CacheStore;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 * 
 */
public class UserInfo extends BaseData implements Serializable {
	public static final String KEY_USERINFO = "user_info";

	public static String toJsonString(UserInfo t) {
		return new Gson().toJson(t);
	}

	/**
	 * 缓存用户信息
	 * 
	 * @param context
	 * @param object
	 */
	public static boolean setUserInfo(Context context, UserInfo object) {
		// A null object still serialises, to the text null, so data is not null in that case.
		String data = toJsonString(object);
		try {
			CacheStore aCache = CacheStore.getInstance(context);
			if (aCache != null) {
				if (data != null) {
					aCache.put(KEY_USERINFO, data);
					// True only when a cache instance exists and the JSON was written; false
					// otherwise, including after any exception.
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 从cache中获取用户信息
	 * 
	 * @param context
	 */
	public static UserInfo getUserInfo(Context context) {
		try {
			CacheStore aCache = CacheStore.getInstance(context);
			if (aCache != null) {
				String cacheStr = aCache.get(KEY_USERINFO);
				if (cacheStr != null) {
					// Null is returned instead when the key is absent or the stored text fails to
					// parse.
					return (UserInfo) new Gson().fromJson(cacheStr,
							UserInfo.class);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	public static UserInfo getUserInfo(String jsonString) {
		UserInfo t = null;
		if (jsonString != null) {
			try {
				t = (UserInfo) new Gson().fromJson(jsonString, UserInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return t;
	}
	public String HeadImage;
	public String JobImage;
	public int UserId;
	public String UserName;
	public int UserTypeCode;// 0:指阳光极光用户 1:dna账号
	public int GenderCode;// 性别代码,dna关联
	public int AstroCode;// 星座id，dna关联
	public String BackgroundImg;
	public String Province;// 省份，dna关联
	public String City;// 地级市，dna关联
	public String Birthday;
	public String WorldName;
	public String CharacterName;
	public String PartitionName;// 部落名称
	public List<Integer> UserChannelCodes;
	public String LocationAddress;// dna关联
	public int Exp;// 经验值
	public int Level;// 等级
	public String LevelName;// 等级名称
	public long CurrentUserCharacterId;// 当前选择的星球角色Id
	public int FriendStatusCode;// 与传入ID的用户的关注关系，0:不关注，1:仅关注，2:互相关注
	public int FansCount;// 粉丝数
	public int AttentionCount;// 关注数
	public int AppLevel;// 应用内部等级
	public String VipDesc;
	public int SignKeepDays;// 连续签到天数
	public String LastSignDate;// 最后签到时间
	public int Score;// 签到对应的积分
	/**
	 * Gson keeps this -1 for JSON that lacks JobCode, because the class has a no-argument
	 * constructor that runs field initialisers.
	 */
	public int JobCode = -1;

	public UserInfo() {
	}

}
