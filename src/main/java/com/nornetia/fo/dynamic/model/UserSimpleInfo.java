/*
 * Extends UserInfo; its only constructor requires a user type code and stores it in the inherited
 * UserTypeCode.
 */
package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.UserInfo;

/**
 * UserSimpleInfo
 * 
 * 
 */
public class UserSimpleInfo extends UserInfo {

	public UserSimpleInfo(int userTypeCode) {
		UserTypeCode = userTypeCode;
	}
}
