/*
 * Wraps a list of ModuleMessage entries in one data object.
 */
package com.nornetia.fo.chat.model;

import com.quararex.dna.model2.BaseData;

import java.util.List;

public class ModuleList extends BaseData {
	public List<ModuleMessage> modules;
}
