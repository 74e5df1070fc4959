/*
 * Sorts VerticalViewPager.ItemInfo objects by ascending position.
 */
package com.nornetia.fo.widgets.verticalviewpager;

import java.util.Comparator;

final class ItemInfoComparator implements Comparator {

	@Override
	public int compare(Object p1, Object p2) {
		return comparePositions((VerticalViewPager.ItemInfo)p1, (VerticalViewPager.ItemInfo)p2);
	}
	
	public int comparePositions(VerticalViewPager.ItemInfo pInfo1, VerticalViewPager.ItemInfo pInfo2) {
		// For example, positions 2 and 5 give -3, so 2 sorts first.
		return pInfo1.position - pInfo2.position;
	}

}
