/*
 * Keeps one checked character across the whole adapter: checking a box records its character's ids
 * in the adapter and unchecks the previous box, while unchecking resets those ids to -1.
 */
package com.nornetia.fo.profile.gamelist;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class CharacterCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GameListAdapter.CharacterItemHolder holder;
    final GameListAdapter adapter;

    CharacterCheckListener(GameListAdapter.CharacterItemHolder characterItemHolder, GameListAdapter gameListAdapter) {
        holder = characterItemHolder;
        adapter = gameListAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // setChecked(false) on the previous box runs that box's own listener, which resets the ids
        // and nulls selectedBox before the new values below are stored.
        if (flag) {
            if (adapter.selectedBox != null)
                adapter.selectedBox.setChecked(false);
            adapter.selectedBox = (CheckBox) compoundbutton;
            adapter.selectedCharacterId = holder.character.CharacterId;
            adapter.selectedPartitionId = holder.character.PartitionId;
            adapter.selectedWorldId = holder.character.WorldId;
            adapter.selectedGameId = holder.character.GameId;
            // The checked box stops being clickable, so it can't be unchecked directly; it is
            // released only when another box takes over.
            adapter.selectedBox.setClickable(false);
        } else {
            adapter.selectedCharacterId = -1L;
            adapter.selectedPartitionId = -1;
            adapter.selectedWorldId = -1;
            adapter.selectedGameId = -1L;
            adapter.selectedBox = null;
            holder.checkBox.setClickable(true);
        }
    }
}
