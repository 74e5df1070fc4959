package com.nornetia.fo.profile.gamelist;

import com.b.a.a.f;
import com.nornetia.fo.profile.model.WorldModel;

import java.util.ArrayList;
import java.util.List;

class WorldPickListener implements f.a_2 {
    final GameListAdapter.GameItemHolder holder;
    final ArrayList items;
    final List worlds;
    final f dialog;

    WorldPickListener(GameListAdapter.GameItemHolder gameItemHolder, ArrayList arraylist, List list, f f1) {
        holder = gameItemHolder;
        items = arraylist;
        worlds = list;
        dialog = f1;
    }

    @Override
    public void a(int arg, ArrayList<String> arraylist, String text) {
        // items and worlds share the same order, so arg picks the WorldId shown at that position.
        if (arg < items.size()) {
            holder.worldText.setText((CharSequence)items.get(arg));
            holder.selectedWorldId = ((WorldModel)worlds.get(arg)).WorldId;
            // The dialog closes before the request. loadCharacters clears old characters and shows
            // the loading state.
            dialog.dismiss();
            holder.loadCharacters();
        }
    }
}
