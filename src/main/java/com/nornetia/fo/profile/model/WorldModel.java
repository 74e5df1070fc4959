/*
 * Holds a world's numeric id together with its name.
 */
package com.nornetia.fo.profile.model;

import com.quararex.dna.model2.BaseData;

public class WorldModel extends BaseData{


    public int WorldId;
    public String WorldName;
}
