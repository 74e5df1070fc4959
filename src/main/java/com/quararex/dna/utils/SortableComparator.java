/*
 * Orders PersonalSettings.UploadMode values ascending by getValue(): values 1 and 3 compare as 1 -
 * 3 = -2. compare casts both arguments, so any other type throws ClassCastException.
 */
package com.quararex.dna.utils;

import java.util.Comparator;

class SortableComparator implements Comparator {

	public int compareValues(PersonalSettings.UploadMode mode, PersonalSettings.UploadMode mode2) {
		return mode.getValue() - mode2.getValue();
	}

	@Override
	public int compare(Object obj, Object obj2) {
		return compareValues((PersonalSettings.UploadMode) obj,
				(PersonalSettings.UploadMode) obj2);
	}
}
