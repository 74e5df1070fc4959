/*
 * Pairs one partition with a list of worlds.
 */
package com.nornetia.fo.discover.model;

import com.quararex.dna.model2.BaseData;

import java.util.List;

public class BasePartitionWorld extends BaseData{

	public BasePartition Partition;
	public List<BaseWorld> WorldList;
}
