/*
 * Wraps a response whose ReturnObject maps string keys to integer values.
 */
package com.nornetia.fo.message.model;

import com.quararex.dna.model2.BaseModel;

import java.util.Map;

public class MessageCountModel extends BaseModel {
    public Map<String, Integer> ReturnObject;
}
