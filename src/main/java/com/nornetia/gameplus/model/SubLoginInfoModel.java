package com.nornetia.gameplus.model;

/**
 * A sub account of a platform user.
 */
public class SubLoginInfoModel {
	private String subname;

	public String getSubname() { return subname; }
}
