/*
 * Empty BaseData subclass, the shared parent of BaseComment, BaseForward and BasePraise.
 */
package com.nornetia.fo.dynamic.model;

import com.quararex.dna.model2.BaseData;

public class BaseItem extends BaseData {
}
