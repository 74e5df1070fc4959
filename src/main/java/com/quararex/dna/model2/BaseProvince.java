/*
 * Plain data holder for a province: name, remark, sort value, ID.
 */
package com.quararex.dna.model2;

/**
 * 
 * 省份model
 *
 */
public class BaseProvince extends BaseData {
		public String name;
		public int ProSort;
		public String ProRemark;
		public int ProID;
}
