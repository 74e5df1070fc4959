/*
 * Applies a partition pick: shows its name, resets the world prompt, stores the partition id and
 * clears any characters shown.
 */
package com.nornetia.fo.profile.gamelist;

import com.common.ui.dialog.PickerDialog;
import com.nornetia.fo.profile.model.PartitionAndWorldModel;

import java.util.ArrayList;

class PartitionPickListener implements PickerDialog.OnPickListener {
    final GameListAdapter.GameItemHolder holder;
    final ArrayList items;
    final PickerDialog dialog;

    PartitionPickListener(GameListAdapter.GameItemHolder gameItemHolder, ArrayList arraylist, PickerDialog f1) {
        holder = gameItemHolder;
        items = arraylist;
        dialog = f1;
    }

    @Override
    public void onPick(int arg, ArrayList<String> arraylist, String text) {
        // The index is checked against the names list, which showPartitionDialog built in
        // partitions order, so the same index picks the partition model.
        if (arg < items.size()) {
            holder.partitionText.setText((CharSequence)items.get(arg));
            holder.worldText.setText("请选择服务器");
            holder.selectedPartitionId = ((PartitionAndWorldModel) holder.partitions.get(arg)).Partition.PartitionId;
            holder.clearCharacters();
            dialog.dismiss();
        }
    }
}
