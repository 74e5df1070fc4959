/*
 * Toggles a game row open or closed when its title is tapped.
 */
package com.nornetia.fo.profile.gamelist;

import android.view.View;

class GameExpandListener implements android.view.View.OnClickListener {
    final GameListAdapter.GameItemHolder holder;

    GameExpandListener(GameListAdapter.GameItemHolder gameItemHolder) {
        holder = gameItemHolder;
    }

    @Override
    public void onClick(View view) {
        holder.toggleExpanded();
        // Tested after toggling, so only opening fetches; a failed fetch leaves partitions null
        // and the next opening retries.
        if (holder.partitions == null && holder.expanded){
            holder.loadPartitions();
        }
    }
}
