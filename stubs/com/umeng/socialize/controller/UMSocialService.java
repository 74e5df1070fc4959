// Stand-in for the Umeng social SDK's com.umeng.socialize.controller.UMSocialService. None of the share platforms
// (Weibo, WeChat, QQ zone) can be reached here: the share board (openShare) lists the configured platforms in a
// dialog, and a share to any platform (postShare, or a pick on the board) tells its listener and the registered
// ones, on the main thread, that it started and did not happen (status 40000, not 200).
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.common.ui.dialog.PickerDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class UMSocialService {
    static final int STATUS_NOT_SHARED = 40000;

    private final Set<SnsPostListener> listeners = new LinkedHashSet<SnsPostListener>();

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void registerListener(SnsPostListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(SnsPostListener listener) {
        listeners.remove(listener);
    }

    /** What is shared; nothing leaves the device here, so it is not kept. */
    public void setShareMedia(UMediaObject media) {
    }

    public void setShareContent(String content) {
    }

    public void openShare(final Activity activity, boolean forceLogin) {
        final ArrayList<String> names = new ArrayList<String>();
        for (SHARE_MEDIA m : getConfig().getPlatforms()) {
            names.add(m.name());
        }
        new PickerDialog(activity).setItems(names).setOnPickListener(new PickerDialog.OnPickListener() {
            @Override
            public void onPick(int index, ArrayList<String> items, String item) {
                postShare(activity, SHARE_MEDIA.valueOf(item), null);
            }
        }).show();
    }

    public void postShare(Context context, final SHARE_MEDIA platform, SnsPostListener listener) {
        SocializeConfig.setSelectedPlatfrom(platform);
        final Set<SnsPostListener> told = new LinkedHashSet<SnsPostListener>(listeners);
        if (listener != null) {
            told.add(listener);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SnsPostListener l : told) {
                    l.onStart();
                }
                for (SnsPostListener l : told) {
                    l.onComplete(platform, STATUS_NOT_SHARED, new SocializeEntity());
                }
            }
        });
    }
}
