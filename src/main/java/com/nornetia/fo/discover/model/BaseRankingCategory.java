/*
 * Ranking category that sorts in ascending order of its sort field.
 */
package com.nornetia.fo.discover.model;

import com.quararex.dna.model2.BaseData;

public class BaseRankingCategory extends BaseData implements Comparable<BaseRankingCategory>{

	public String name;
	public int sort;
	public int type;
	
	@Override
	public int compareTo(BaseRankingCategory another) {
		// Example: sort 3 against 5 gives -2, so 3 sorts first; a null argument compares as equal.
		if(another!=null) return this.sort-another.sort;
		return 0;
	}
}
