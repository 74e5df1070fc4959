/*
 * Empty base class that the model types in this package extend.
 */
package com.quararex.dna.model2;

/**
 * 基础的数据基类
 */
public class BaseData{
	public BaseData() {
		super();
	}
}
