/*
 * Groups one partition with a list of world entries, both filled as data models.
 */
package com.nornetia.fo.profile.model;

import com.quararex.dna.model2.BaseData;

import java.util.List;

public class PartitionAndWorldModel extends BaseData{
    
    public List<WorldModel> WorldList;
    public PartitionModel Partition;

}
