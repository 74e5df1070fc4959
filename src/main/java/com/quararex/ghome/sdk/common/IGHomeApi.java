package com.quararex.ghome.sdk.common;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

/** The GHome SDK's calls, as GHome implements them over GamePlus. */
public interface IGHomeApi {

    interface Callback {
        void callback(int code, String msg, Map<String, String> data);
    }

    void initialize(Activity activity, String gameId, Callback callback);

    void destroy(Activity activity);

    void login(Activity activity, Callback callback);

    void logout(Activity activity, Callback callback);

    void switchAccount(Activity activity, Callback callback);

    void loginArea(Activity activity, String areaId);

    void getTicket(Activity activity, String appId, String areaId, Callback callback);

    void pay(Activity activity, String orderId, String areaId, String productId, String extend, Callback callback);

    void pay(Activity activity, String orderId, String areaId, String itemName, String money, String extend, Callback callback);

    void doExtend(Activity activity, int command, Map<String, String> params, Callback callback);

    String getChannelCode();

    void setGameEngine(String gameEngine);

    void setReleaseEnvironment(boolean release);

    void onNewIntent(Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void pause(Activity activity);

    void resume(Activity activity);

    void stop(Activity activity);

    void start(Activity activity);

    void restart(Activity activity);

    void create(Activity activity);

    void showFloatIcon(Activity activity, boolean show, int style);

    void getAreaConfig(Activity activity, Callback callback);

    void getProductConfig(Activity activity, Callback callback);
}
