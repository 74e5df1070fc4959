/*
 * Returns a picked place to the caller. A row with a location returns its Place only when
 * shouldFetchLocation is set. A row with no location returns a fixed text and closes.
 */
package com.nornetia.fo.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nornetia.fo.dynamic.model.BaseLocation;

class LocationItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final LocationListActivity activity;
	LocationItemClickListener(LocationListActivity p0) {
		this.activity = p0;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id indexes the adapter: negative ids, and ids at or beyond the adapter's count, are
        // ignored.
        if(id < 0) {
            return;
        }
        if (activity.adapter != null && activity.adapter.getCount() > id) {
            BaseLocation location = activity.adapter.getLocation((int) id);
            if(location != null){
            	if(activity.shouldFetchLocation){
    	            Intent intent = new Intent();
    	            intent.putExtra("place", location.Place);
    	            activity.setResult(Activity.RESULT_OK, intent);
    	            activity.finish();
            	}
            }else{
            	// A row without a location returns the fixed string as the place, whatever the
            	// value of shouldFetchLocation.
            	Intent intent = new Intent();
	            intent.putExtra("place", "不显示当前位置");
	            activity.setResult(Activity.RESULT_OK, intent);
	            activity.finish();
            }
        }
    }
}
