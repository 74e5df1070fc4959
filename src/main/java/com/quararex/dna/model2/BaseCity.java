/*
 * Plain data holder for a city: name, sort value and numeric IDs.
 */
package com.quararex.dna.model2;

/**
 * 城市model
 * 
 */
public class BaseCity extends BaseData {
	public String name;
	public int ProID;
	public int CitySort;
	public int CityID;
}
