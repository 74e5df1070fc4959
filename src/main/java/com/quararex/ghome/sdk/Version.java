package com.quararex.ghome.sdk;

/** 
 * <b>类描述</b><br/> 存储SDK版本号
 */
public class Version {
	/**
	 * SDK版本号
	 */
	public static final String VERSION="3.3.3.7";
}
