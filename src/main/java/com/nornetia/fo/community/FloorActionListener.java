package com.nornetia.fo.community;

import com.b.a.a.b_2.a_2;

/**
 * a() saves the footprint at the floor given here, while b() saves lastReadFloor instead.
 */
class FloorActionListener implements a_2 {

    final ArticleDetailActivity activity;
    final int floorIndex;
    
    FloorActionListener(ArticleDetailActivity activity,
            int floorIndex) {
        super();
        this.activity = activity;
        this.floorIndex = floorIndex;
    }

    @Override
    public void a() {
        activity.saveFootprint(floorIndex);
    }

    @Override
    public void b() {
        activity.saveFootprint(activity.lastReadFloor);
    }

}
