/*
 * Orders PersonalSettings.ReadMode values by ascending code, giving the key order of the read-mode
 * label map.
 */
package com.quararex.dna.utils;

import java.util.Comparator;

class ReadModeComparator implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {

        // This is a raw Comparator, so any argument that is not a ReadMode throws
        // ClassCastException here.
        return compareByValue((PersonalSettings.ReadMode) obj1, (PersonalSettings.ReadMode) obj2);
    }

    public int compareByValue(PersonalSettings.ReadMode r1, PersonalSettings.ReadMode r2) {
        // For example, Intelligent (1) against Close (4) gives -3.
        return ((r1.getValue() - r2.getValue()));
    }

}
