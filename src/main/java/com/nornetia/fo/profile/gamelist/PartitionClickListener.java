/*
 * Opens the partition picker when the row's partition field is tapped; the picker is empty until
 * partitions have loaded.
 */
package com.nornetia.fo.profile.gamelist;

import android.view.View;

class PartitionClickListener implements android.view.View.OnClickListener {
    final GameListAdapter.GameItemHolder holder;

    PartitionClickListener(GameListAdapter.GameItemHolder gameItemHolder) {
        holder = gameItemHolder;
    }

    @Override
    public void onClick(View view) {
        holder.showPartitionDialog();
    }
}
