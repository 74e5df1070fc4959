package com.nornetia.gameplus.model;

/**
 * One banner text of the login view.
 */
public class AdInfoModel {
	private String duration;
	private String adtext;
	private String url;

	public String getDuration() { return duration; }
	public String getAdtext() { return adtext; }
	public String getUrl() { return url; }
}
