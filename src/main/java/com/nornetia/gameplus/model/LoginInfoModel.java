package com.nornetia.gameplus.model;

import com.nornetia.gameplus.util.StringUtils;

/**
 * A signed-in account as the platform returns it (login data, JSON-bound).
 */
public class LoginInfoModel {
	private String userid = "";
	private String guestid = "";
	private String autokey = "";
	private String phone = "";
	private String subName = "";
	private String ticket = "";
	private String result;
	private String message;

	public String getUserid() { return userid; }
	public void setUserid(String userid) { this.userid = userid; }
	public String getGuestid() { return guestid; }
	public void setGuestid(String guestid) { this.guestid = guestid; }
	public String getAutokey() { return autokey; }
	public void setAutokey(String autokey) { this.autokey = autokey; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getSubName() { return subName; }
	public void setSubName(String subName) { this.subName = subName; }
	public String getTicket() { return ticket; }
	public void setTicket(String ticket) { this.ticket = ticket; }
	public String getResult() { return result; }
	public String getMessage() { return message; }

	/** A guest account has a guest id and no user id. */
	public boolean isGuest() {
		return StringUtils.isNull(userid) && !StringUtils.isNull(guestid);
	}
}
