/*
 * Shows message notification switches and saves each change to the server under config key msg.
 * The switches' container is shown and the stored config is loaded only when a user is logged in;
 * otherwise it is hidden and no request is made. loadConfig fetches the user's config with this
 * activity in its callback; syncOption attaches a SwitchCheckedListener for one MessageType to the
 * matching checkbox; updateUserConfig posts one switch's code and its 0 or 1 value. MessageType
 * supplies the numeric codes sent to the server.
 */
package com.nornetia.fo.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.LoginUtils;

import org.json.JSONObject;

public class MessageSettingActivity extends BaseActionBarActivity{
    CheckBox   messageCb;
    CheckBox   fansCb;
    CheckBox   atCb;
    CheckBox   replyCb;
    CheckBox   chatCb;
    CheckBox   noticeCb;
    
    /**
     * Container for the individual switches, hidden when nobody is logged in.
     */
    View childSettingView ;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.dn_activity_message_setting);
        if (titleView != null) {
            titleView.setText("消息提醒设置");
        }
        initViews();
        
        if(LoginUtils.isLoggedIn(activity)) {
            childSettingView.setVisibility(View.VISIBLE);
            loadConfig();
        } else {
            childSettingView.setVisibility(View.GONE);
        }
        
        
    }
    
    private void initViews(){
        messageCb = (CheckBox) this.findViewById(R.id.message_cb);
        fansCb = (CheckBox) this.findViewById(R.id.message_fans_cb);
        
        atCb = (CheckBox) this.findViewById(R.id.message_at_cb);
        
        replyCb = (CheckBox) this.findViewById(R.id.message_reply_cb);
        
        chatCb = (CheckBox) this.findViewById(R.id.message_chat_cb);
        
        noticeCb = (CheckBox) this.findViewById(R.id.message_notice_cb);
      
        childSettingView = this.findViewById(R.id.message_child_setting);
       
    }

    /**
     * Every MessageType value has a case, so checkBox stays null only if initViews found no view
     * for that id; then no listener is attached.
     */
    final void syncOption(MessageType type) {
        CheckBox checkBox = null;
        SwitchCheckedListener listener = new SwitchCheckedListener(this, type);
        switch (type) {
            case fans:
                checkBox = fansCb;
                break;
            case message:
                checkBox = messageCb;
                break;
            case at:
                checkBox = atCb;
                break;
            case reply:
                checkBox = replyCb;
                break;
            case chat:
                checkBox = chatCb;
                break;
            case notice:
                checkBox = noticeCb;
                break;
        }
        if (checkBox != null && listener != null) {
            checkBox.setOnCheckedChangeListener(listener);
        }
    }
    
    private void loadConfig() {
        // The configKey query is appended after signing the bare path.
        String url = SignedUrlBuilder.identity(activity, "/api/User/GetUserConfig") + "?configKey=msg";
        HttpClientApi.getApi(activity, url, null,
                new UserConfigListType(this).getType(), new UserConfigListCallback(
                        this), null, progressDialog);
    }
    
    final void updateUserConfig(MessageType type, boolean isChecked) {
        String url = SignedUrlBuilder.identity(activity, HttpClientApi.apiUrl("/api/User/UpdateUserConfig"));
        JSONObject json = new JSONObject();
        try {
            json.put("configKey", "msg");
            // Example: unchecking the reply switch sends configCode "3" and codeValue "0";
            // checking it sends "3" and "1".
            json.put("configCode", type.getCode() + "");
            json.put("codeValue", (isChecked ? 1 : 0) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClientApi.postRaw(activity, url, json.toString(), new UserConfigType(this).getType(),
                new UserConfigCallback(this), null, progressDialog);
    }
    
    /**
     * The codes do not follow declaration order: message, declared last, sends 6, and fans sends
     * 1.
     */
    enum MessageType {
        fans(1), at(2), reply(3), chat(4), notice(5), message(6);
        private int code;

        MessageType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

}
