package com.nornetia.fo.chat;

import com.nornetia.fo.R;
import com.quararex.dna.network.ErrorCallback;
import com.quararex.dna.utils.ToastUtils;

class RoomMembersErrorListener implements ErrorCallback {
    final RoomMembersActivity membersActivity;

    RoomMembersErrorListener(RoomMembersActivity activity) {
        this.membersActivity = activity;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        // Any request error closes the progress dialog and tells the user the request failed.
        this.membersActivity.progressDialog.dismiss();
        ToastUtils.show(this.membersActivity, this.membersActivity.getResources().getText(R.string.no_net_work2));
    }
}
