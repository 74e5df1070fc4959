/*
 * Abstract page adapter for VerticalViewPager. Each ViewGroup overload casts its container and
 * forwards to the View overload, so a subclass may override either form. instantiateItem and
 * destroyItem throw unless one of their forms is overridden, while startUpdate, setPrimaryItem and
 * finishUpdate do nothing by default. Subclasses must implement getCount and isViewFromObject.
 * They call notifyDataSetChanged to reach every observer registered through the package-private
 * register and unregister methods.
 */
package com.nornetia.fo.widgets.verticalviewpager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * 供 VerticalViewPager 使用的页面适配器
 * 
 */
public abstract class PagerAdapter2 {
	/**
	 * Holds the registered observers; notifyDataSetChanged fans out to all of them.
	 */
	private DataSetObservable observable = new DataSetObservable();
	public void startUpdate(ViewGroup container) {
		startUpdate((View)container);
    }
	public void startUpdate(View container) {

    }
	
	public Object instantiateItem(ViewGroup container, int position) {
		return instantiateItem((View)container, position);
    }
	
	public Object instantiateItem(View container, int position) {
        // Reached when neither overload is overridden, since the ViewGroup form forwards here.
        throw new UnsupportedOperationException(
                "Required method instantiateItem was not overridden");
    }
	
	public void destroyItem(ViewGroup container, int position, Object object) {
		 destroyItem((View)container, position, object);
     }
	
    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem" +
                " was not overridden");
    }
	
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    	setPrimaryItem((View)container, position, object);
     }
    
    public void setPrimaryItem(View container, int position, Object object) {
    }
    
    public void finishUpdate(ViewGroup container) {
    	finishUpdate((View)container);
     }
    
    public void finishUpdate(View container) {
    }
    
	public abstract int getCount();
	
	public abstract boolean isViewFromObject(View view, Object object);
	
	/**
	 * No state is saved by default, so restoreState has nothing to restore.
	 */
	public Parcelable saveState() {
        return null;
    }
	
	public void restoreState(Parcelable state, ClassLoader loader) {
    }
	
	/**
	 * By default every object is reported as POSITION_UNCHANGED (-1).
	 */
	public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }
	
	/**
     * Notify the data set observers that the pager data has changed.
     */
	public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
	
	void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}
	
	void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
	
	/**
	 * The default is a size factor of 1.0 for every position.
	 */
	public float getPageWidth(int position) {
        return 1.f;
    }

	public float getPageScale(int position) {
        return 1.f;
    }

	
	public CharSequence getPageTitle(int position) {
        return null;
    }
	
	/**
	 * Both values are negative, so they cannot be mistaken for a real position, which starts at 0.
	 */
	public static final int POSITION_UNCHANGED = -1;
	public static final int POSITION_NONE = -2;
	
}
