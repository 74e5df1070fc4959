/*
 * In select mode, toggles a friend's selection and keeps the selectedIds list and the row's check
 * icon in step.
 */
package com.nornetia.fo.dynamic;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.nornetia.fo.R;

class FriendCheckItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final FriendListActivity activity;
	FriendCheckItemClickListener(FriendListActivity p0) {
		this.activity = p0;
	}
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is the value stored in selectedIds. Outside select mode, or on a row with no
        // check icon, a tap changes nothing.
        int in = (int) id;
        if(activity.selectMode) {
            ImageView iv_choice = (ImageView) view.findViewById(R.id.check_iv);
            if (iv_choice != null) {
                if (!activity.selectedIds.contains(in)) {
                    activity.selectedIds.add(in);
                    iv_choice.setImageDrawable(activity.activity.getResources().getDrawable(R.drawable.fo_choose_after));
                } else {
                    // The cast to Integer makes List.remove drop the matching value rather than
                    // the element at that index.
                    activity.selectedIds.remove((Integer) in);
                    iv_choice.setImageDrawable(activity.activity.getResources().getDrawable(R.drawable.fo_choose_before));
                }
            }
        }
    }
}
