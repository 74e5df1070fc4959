/*
 * Follow-button handler. It asks ArticleNavigator to follow the captured user and hands the
 * outcome to FollowResultCallback, which reads this listener's adapter and user to update the row.
 */
package com.nornetia.fo.message.adapter;

import android.view.View;

import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.UserInfo;

class BlueUserFollowListener implements View.OnClickListener{
    final BlueUserAdapter adapter;
    final UserInfo user;

    BlueUserFollowListener(BlueUserAdapter adapter,UserInfo user){
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        ArticleNavigator navigator = new ArticleNavigator();
        navigator.followUser(adapter.context,user.UserId,new FollowResultCallback(this));
    }
}
