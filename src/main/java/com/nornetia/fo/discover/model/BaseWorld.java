/*
 * World record: a display name and a numeric id.
 */
package com.nornetia.fo.discover.model;

import com.quararex.dna.model2.BaseData;

public class BaseWorld extends BaseData{

	public String WorldName;
	public int WorldId;
}
