/*
 * Completes a message send on the chat screen. For any reply it closes the progress dialog and
 * re-enables the send button. On success it clears the input, sets CreateDate on the message from
 * the server's return value, saves memberList and adds it to the front of messages, then redraws
 * the list. A failure code shows the server message instead.
 */
package com.nornetia.fo.chat;

import android.widget.ListView;

import com.nornetia.fo.chat.model.ChatMessage;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class SendMessageCallback implements com.android.volley.Response.Listener<BaseModel<Object>> {
    final List memberList;
    final ChatMainActivity chatActivity;
    final ChatMessage message;

    SendMessageCallback(ChatMainActivity activity, ChatMessage message, List memberList) {
        this.chatActivity = activity;
        this.message = message;
        this.memberList = memberList;
    }

    @Override
    public void onResponse(BaseModel<Object> result) {
        if (this.chatActivity.progressDialog != null) {
            this.chatActivity.progressDialog.dismiss();
        }

        // The button is re-enabled before the result is checked, so a null or failed reply still
        // lets the user try again.
        this.chatActivity.sendButton.setEnabled(true);
        ToastUtils.log("MyTest", "sendMessage result:" + result);
        if (result != null) {
            if (result.ReturnCode == 0) {
                this.chatActivity.messageInput.setText("");
                // String.valueOf turns a null ReturnObject into the text "null" rather than
                // throwing.
                this.message.CreateDate = String.valueOf(result.ReturnObject);
                // The items are saved before they are added to the in-memory list.
                this.chatActivity.saveMessages(this.chatActivity.room, this.memberList);
                // messages is changed only while messageLock is held, so other code that
                // synchronizes on the same lock sees a consistent list; the new items go in at
                // index 0.
                synchronized (this.chatActivity.messageLock) {
                    this.chatActivity.messages.addAll(0, this.memberList);
                }

                ((ListView) this.chatActivity.chatListView.getRefreshableView()).setTranscriptMode(2);
                // After the list is switched to always-scroll transcript mode, the adapter
                // receives the updated messages and member map, and notifyDataSetChanged scrolls
                // to show the new items.
                this.chatActivity.messageAdapter.updateData(this.chatActivity.messages, this.chatActivity.memberMap);
                this.chatActivity.messageAdapter.setNicknameMode(this.chatActivity.room.RoomTypeCode);
                this.chatActivity.messageAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(this.chatActivity.activity, result.Message);
            }
        }

    }
}
