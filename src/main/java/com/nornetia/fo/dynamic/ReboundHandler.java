/*
 * Message loop that animates OverScrollView's rebound by reading and writing the owner's
 * currentOffset, reboundStep and rebounding fields directly.
 */
package com.nornetia.fo.dynamic;

import android.os.Handler;
import android.os.Message;

class ReboundHandler extends Handler{
    final OverScrollView owner;
	ReboundHandler(OverScrollView p) {
		owner = p;
	}	
    // Moves the content one step back towards offset 0 every 20 ms until it gets there
    @Override
    public void handleMessage(Message msg) {
        // The loop ends once the offset is 0 or a new drag has cleared rebounding; messages whose
        // what is not 1 are ignored.
        if (1 == msg.what && owner.currentOffset != 0 && owner.rebounding) {
              owner.currentOffset -= owner.reboundStep;
              // Clamps an overshoot past 0 in either direction: offset 5 with step 9 would give
              // -4, so it becomes 0 and the next message stops the loop.
              if (owner.reboundStep < 0 && owner.currentOffset > 0) {
            	  owner.currentOffset = 0;
              } else if (owner.reboundStep > 0 && owner.currentOffset < 0) {
            	  owner.currentOffset = 0;
              }
            owner.contentView.scrollTo(0, owner.currentOffset);
            this.sendEmptyMessageDelayed(1, 20);
        }
    }
}
