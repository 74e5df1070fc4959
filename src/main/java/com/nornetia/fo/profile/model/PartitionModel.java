/*
 * Holds a partition's numeric id together with its name.
 */
package com.nornetia.fo.profile.model;

import com.quararex.dna.model2.BaseData;

public class PartitionModel extends BaseData{

    public int PartitionId;
    public String PartitionName;
}
