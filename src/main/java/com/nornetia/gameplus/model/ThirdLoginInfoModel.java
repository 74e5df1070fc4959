package com.nornetia.gameplus.model;

/**
 * A ticket handed over by another app for a third-party login.
 */
public class ThirdLoginInfoModel {
	public String thirdTicket;
	public String thirdUserId;
	public String phoneNum;
	public String thirdType;
}
