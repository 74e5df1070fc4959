/*
 * Opens the search screen, with no extras, when the search bar is tapped; the fragment attaches
 * this listener in initViews.
 */
package com.nornetia.fo.community;

import android.view.View;

import com.quararex.dna.utility.BuilderIntent;

class SearchBarClickListener implements View.OnClickListener {
    final CommunityMainFragment fragment;

    SearchBarClickListener(CommunityMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BuilderIntent intent = new BuilderIntent(fragment.activity, SearchMainActivity.class);
        intent.start();
    }
}
