/*
 * Holds one system broadcast: its message id, text and creation date.
 */
package com.nornetia.fo.message.model;

import com.quararex.dna.model2.BaseData;

public class BaseBroadcast extends BaseData {

	public int SystemMessageId;
	public String Contents;
	public String CreateDate;
}
