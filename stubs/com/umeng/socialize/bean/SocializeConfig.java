// Stand-in for the Umeng social SDK's com.umeng.socialize.bean.SocializeConfig: the one share configuration
// (platforms on the share board, the sign-in handlers by request code, the platform being shared to).
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {
    private static final SocializeConfig INSTANCE = new SocializeConfig();
    private static SHARE_MEDIA selectedPlatform;

    private final SparseArray<UMSsoHandler> ssoHandlers = new SparseArray<UMSsoHandler>();
    private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();

    public static SocializeConfig getSocializeConfig() {
        return INSTANCE;
    }

    public static SHARE_MEDIA getSelectedPlatfrom() {
        return selectedPlatform;
    }

    public static void setSelectedPlatfrom(SHARE_MEDIA platform) {
        selectedPlatform = platform;
    }

    /** No toasts are shown anyway. */
    public void closeToast() {
    }

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandlers.put(handler.getRequestCode(), handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return ssoHandlers.get(requestCode);
    }

    public void setPlatforms(SHARE_MEDIA... list) {
        platforms.clear();
        platforms.addAll(Arrays.asList(list));
    }

    /** The board lists the platforms in this order. */
    public void setPlatformOrder(SHARE_MEDIA... order) {
        List<SHARE_MEDIA> ordered = new ArrayList<SHARE_MEDIA>();
        for (SHARE_MEDIA m : order) {
            if (platforms.contains(m)) {
                ordered.add(m);
            }
        }
        platforms.removeAll(ordered);
        ordered.addAll(platforms);
        setPlatforms(ordered.toArray(new SHARE_MEDIA[0]));
    }

    public List<SHARE_MEDIA> getPlatforms() {
        return platforms;
    }
}
