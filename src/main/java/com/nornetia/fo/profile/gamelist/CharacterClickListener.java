/*
 * Makes a tap anywhere on a character row select that character by checking its box.
 */
package com.nornetia.fo.profile.gamelist;

import android.view.View;

class CharacterClickListener implements android.view.View.OnClickListener {
    final GameListAdapter.CharacterItemHolder holder;
    final GameListAdapter adapter;

    CharacterClickListener(GameListAdapter.CharacterItemHolder characterItemHolder, GameListAdapter gameListAdapter) {
        holder = characterItemHolder;
        adapter = gameListAdapter;
    }

    @Override
    public void onClick(View view) {
        // Has no effect on a box that is already checked, since no state change means no check
        // callback.
        holder.checkBox.setChecked(true);
    }
}
