/*
 * Binds a button to the JoinFriendActivity that owns it. The activity, not this listener, holds
 * the selection and acts on it.
 */
package com.nornetia.fo.chat;

import android.view.View;

class JoinFriendClickListener implements View.OnClickListener{
	final JoinFriendActivity activity;
	
	JoinFriendClickListener(JoinFriendActivity joinfriendactivity)
	{
		super();
		activity = joinfriendactivity;
	}

	@Override
	public void onClick(View v) {
		// Delegates the click to the activity's confirmSelection.
		activity.confirmSelection();
	}
	 
}
