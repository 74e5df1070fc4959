/*
 * Offline-notice screen: on creation it shows the stored user's avatar, logs the user out, cancels
 * notification 21 and calls HttpClientApi.init(). Swipe gestures are turned off, and both the left
 * button and the back key close this screen and start MainActivity, so leaving always lands on the
 * main screen.
 */
package com.nornetia.fo.profile;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.nornetia.fo.main.MainActivity;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.ImageUtils;
import com.quararex.dna.utils.LoginUtils;

public class OfflineNoticeActivity extends BaseActionBarActivity {
    private ImageView avatar;
    private TextView noticeText;
    private TextView countText;
    private String avatarUrl;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.dn_offline_notice_layout);
        this.setGestureEnabled(false);
        initViews();
        // The avatar URL is read before the logout call below; with no stored user it stays null
        // and is still passed to the image loader.
        UserInfo userInfo = UserInfo.getUserInfo(activity);
        if (userInfo != null) {
            avatarUrl = userInfo.HeadImage;
        }
        ImageLoader.getInstance().displayImage(ImageUtils.getQualityFileName(activity, avatarUrl, 5), avatar, ImageOptions.getIconOptions());

        // Logout runs on every creation of this screen, with a LoginCallbackHandler holding this
        // activity.
        LoginUtils.logout(activity, new LoginCallbackHandler(this));
        NotificationManager nm = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(21);

        HttpClientApi.init();
    }

    private void initViews() {
        if (titleView != null) {
            titleView.setText("下线提醒");
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToMain();
                }
            });
        }

        avatar = (ImageView)findViewById(R.id.avatar);
    }

    /**
     * Finishes first, then starts MainActivity, so this screen is not left on the back stack.
     */
    public void backToMain() {
        finish();
        new BuilderIntent(activity, MainActivity.class).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true so the default back handling does not also run; other keys go to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            backToMain();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
