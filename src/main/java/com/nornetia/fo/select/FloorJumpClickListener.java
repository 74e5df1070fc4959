/*
 * Jumps the reply list to a floor number the user typed. It parses the input and turns the floor
 * into a load position that depends on the activity's sort order. It then resets tauserId, reloads
 * replies from that position and selects row 2 of the list.
 */
package com.nornetia.fo.select;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

class FloorJumpClickListener implements View.OnClickListener {
    final SelectArticleDetailActivity activity;
    final EditText inputField;

    FloorJumpClickListener(SelectArticleDetailActivity activity, EditText inputField) {
      this.activity = activity;
      this.inputField = inputField;
    }

    @Override
    public void onClick(View view) {
        if (this.inputField.getText().toString().length() > 0) {
            int defaultIndex = -1;
            int floorIndex;
            // Non-numeric text, or a number outside the int range, makes valueOf throw. The catch
            // sets -1, so the jump below is skipped.
            try {
                Integer value = Integer.valueOf(this.inputField.getText().toString());
                floorIndex = value != null ? value.intValue() : defaultIndex;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                floorIndex = -1;
            }
            if (floorIndex >= 1) {
                int targetPos;
                ((ListView) this.activity.listView.getRefreshableView()).setSelection(0);
                this.activity.tauserId = 0;
                // Example: floor 5 gives position 4 when sortOrder is 0, and 6 otherwise.
                if (this.activity.sortOrder == 0) {
                    targetPos = floorIndex - 1;
                } else {
                    targetPos = floorIndex + 1;
                }
                this.activity.loadReplies(false, targetPos, true, true);
                ((ListView) this.activity.listView.getRefreshableView()).setSelection(2);
            }
        }
    }

}
