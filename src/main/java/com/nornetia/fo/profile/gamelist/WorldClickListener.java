/*
 * Opens the world picker only once a partition is picked; before that a toast is shown instead.
 */
package com.nornetia.fo.profile.gamelist;

import android.view.View;

import com.quararex.dna.utils.ToastUtils;

class WorldClickListener implements View.OnClickListener {
    final GameListAdapter.GameItemHolder holder;

    WorldClickListener(GameListAdapter.GameItemHolder gameItemHolder) {
        holder = gameItemHolder;
    }

    @Override
    public void onClick(View view) {
        // -1 is the holder's unpicked value, restored when bind switches to another game.
        if (holder.selectedPartitionId  == -1) {
            ToastUtils.show(holder.adapter.context, "请选择区");
            return;
        }
        holder.showWorldDialog();
    }
}
