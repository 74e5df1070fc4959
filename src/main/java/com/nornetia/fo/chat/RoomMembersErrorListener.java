package com.nornetia.fo.chat;

import com.quararex.dna.network.ErrorCallback;

class RoomMembersErrorListener implements ErrorCallback {
    final RoomMembersActivity membersActivity;

    RoomMembersErrorListener(RoomMembersActivity activity) {
        this.membersActivity = activity;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        // Any request error only closes the progress dialog; nothing is shown to the user.
        this.membersActivity.progressDialog.dismiss();
    }
}
