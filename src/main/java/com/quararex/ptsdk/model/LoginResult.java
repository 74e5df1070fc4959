package com.quararex.ptsdk.model;

/** The sign-in service's answer to a login call; nextAction tells the next step (0 = signed in). */
public class LoginResult {
	public int nextAction;
	public String guid;
	public String tgt;
	public String sndaId;
	public String ticket;
	public String autoLoginSessionKey;
	public String checkCodeUrl;
	public String deviceDisplayType;
	public String challenge;
}
