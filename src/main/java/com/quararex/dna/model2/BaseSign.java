/*
 * Sign-in result: score gained, streak days, current score, state, date.
 */
package com.quararex.dna.model2;

/**
 * 签到
 */
public class BaseSign extends BaseData {
	public int SignScore;
	public int SignKeepDays;
	public int CurrentScore;
	public boolean State;
	public String LastSignDate;
}
