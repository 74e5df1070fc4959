package com.nornetia.gameplus.model;

/**
 * A calling code entry: country name, code and its alphabet category.
 */
public class CountryCodeModel {
	private final String country;
	private final String code;
	private final String category;

	public CountryCodeModel(String country, String code, String category) {
		this.country = country;
		this.code = code;
		this.category = category;
	}

	public String getCountry() { return country; }
	public String getCode() { return code; }
	public String getCountrycodeCategoryCategory() { return category; }
}
