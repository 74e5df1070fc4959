package com.nornetia.gameplus.model;

/**
 * A plain {result, message} answer.
 */
public class GeneralModel {
	private String result;
	private String message;

	public String getResult() { return result; }
	public String getMessage() { return message; }
}
