/*
 * Generic response envelope holding a return code, message and typed payload.
 */
package com.quararex.dna.model2;

public class BaseModel<T> extends BaseData {
	public int ReturnCode;
	public String Message;
	public T ReturnObject;
}
