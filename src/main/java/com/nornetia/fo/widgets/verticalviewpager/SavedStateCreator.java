/*
 * Parcel creator callbacks for VerticalViewPager.SavedState. The interface's untyped methods
 * forward to typed helpers that call the SavedState(Parcel, ClassLoader) constructor or allocate a
 * typed array.
 */
package com.nornetia.fo.widgets.verticalviewpager;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {

	@Override
	public Object[] newArray(int size) {
		return createSavedStateArray(size);
	}

	@Override
	public Object createFromParcel(Parcel parcel, ClassLoader classLoaer) {
		return createSavedState(parcel, classLoaer);
	}
	
	public VerticalViewPager.SavedState createSavedState(Parcel parcel, ClassLoader loader) {
        return new VerticalViewPager.SavedState(parcel, loader);
	}
	
	public VerticalViewPager.SavedState[] createSavedStateArray(int size) {
        // Returns a real SavedState[] rather than Object[]; its slots start as null.
        return new VerticalViewPager.SavedState[size];
	}
}
