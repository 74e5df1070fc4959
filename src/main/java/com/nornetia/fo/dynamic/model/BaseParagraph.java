/*
 * Serializable holder of one text paragraph, the type of BaseRawContent's Paragraph payload.
 */
package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.BaseData;

import java.io.Serializable;

public class BaseParagraph extends BaseData implements Serializable {
	public String Text;
}
