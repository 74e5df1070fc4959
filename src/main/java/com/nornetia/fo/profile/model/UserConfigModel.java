/*
 * Holds one user configuration entry: a numeric code, a string key and an integer value.
 */
package com.nornetia.fo.profile.model;

import com.quararex.dna.model2.BaseData;

public class UserConfigModel extends BaseData{
    public int ConfigCode;
    public String ConfigKey;
    public int CodeValue;

}
