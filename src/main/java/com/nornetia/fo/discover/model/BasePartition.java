/*
 * Partition record: a display name and a numeric id.
 */
package com.nornetia.fo.discover.model;

import com.quararex.dna.model2.BaseData;

public class BasePartition extends BaseData{

	public String PartitionName;
	public int PartitionId;
}
