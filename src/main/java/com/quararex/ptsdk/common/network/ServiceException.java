package com.quararex.ptsdk.common.network;

/** A refusal or failure of a sign-in service call: the service's return code and message. */
public class ServiceException extends Exception {
	private final long returnCode;
	private final String returnMessage;

	public ServiceException(long returnCode, String returnMessage) {
		super(returnMessage);
		this.returnCode = returnCode;
		this.returnMessage = returnMessage;
	}

	public long getReturnCode() {
		return returnCode;
	}

	public String getReturnMessage() {
		return returnMessage;
	}
}
