/*
 * Applies a world pick and then fetches that world's characters, so picking a world is what
 * triggers the character load.
 */
package com.nornetia.fo.profile.gamelist;

import com.common.ui.dialog.PickerDialog;
import com.nornetia.fo.profile.model.WorldModel;

import java.util.ArrayList;
import java.util.List;

class WorldPickListener implements PickerDialog.OnPickListener {
    final GameListAdapter.GameItemHolder holder;
    final ArrayList items;
    final List worlds;
    final PickerDialog dialog;

    WorldPickListener(GameListAdapter.GameItemHolder gameItemHolder, ArrayList arraylist, List list, PickerDialog f1) {
        holder = gameItemHolder;
        items = arraylist;
        worlds = list;
        dialog = f1;
    }

    @Override
    public void onPick(int arg, ArrayList<String> arraylist, String text) {
        // Names and worlds were built in the same order by showWorldDialog, so the checked index
        // is valid for both.
        if (arg < items.size()) {
            holder.worldText.setText((CharSequence)items.get(arg));
            holder.selectedWorldId = ((WorldModel)worlds.get(arg)).WorldId;
            dialog.dismiss();
            holder.loadCharacters();
        }
    }
}
