/*
 * Handles a click on the jump-to-floor button. It parses the typed floor number, and if the value
 * is at least 1 it scrolls to the top and clears the user filter. It then shifts the floor by one
 * in a direction that depends on the sort order, calls loadReplies with the shifted value, and
 * selects row 2.
 */
package com.nornetia.fo.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

class GotoFloorClickListener implements View.OnClickListener {
    final EditText input;
    final ArticleDetailActivity activity;
    
    GotoFloorClickListener(ArticleDetailActivity activity, EditText input) {
        super();
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        if (input.getText().toString().length() > 0) {
            // Input that is not a valid int, such as "abc" or a value beyond the int range, keeps
            // -1 and so fails the floor check below.
            int ret = -1;
            try {
                Integer i = Integer.valueOf(input.getText().toString());
                if (i != null) {
                    ret = i.intValue();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            int floor = ret;
            // Zero and negative floors are ignored without feedback.
            if (floor >= 1) {
                ((ListView) activity.listView.getRefreshableView()).setSelection(0);
                // Clearing the filter makes the jump load comments from all users.
                activity.targetUserId = 0;
                // the offset depends on the sort order
                if (activity.order == 0) {
                    // Floor 10 requests 9 when order is 0, otherwise 11.
                    floor = floor - 1;
                } else {
                    floor = floor + 1;
                }
                activity.loadReplies(false, floor, true, true);
                ((ListView) activity.listView.getRefreshableView()).setSelection(2);
            }
            
        }
    }
    
}
