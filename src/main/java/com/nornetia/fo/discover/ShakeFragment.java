/*
 * Runs the shake-to-draw screen. When the user is logged in it loads the activation setting, and
 * ActivationSettingSuccessListener stores it and registers the ShakeDetector. A detected shake
 * unregisters the detector, vibrates and swings the shake image for one second. When the animation
 * ends, requestDraw sends the draw request, and its listeners show the result and register the
 * detector again. The purchase button asks for confirmation and then calls requestBuyCode, which
 * follows the same request-and-reregister path. A login-status broadcast, registered for the
 * fragment's whole life, re-runs updateLoginState.
 */
package com.nornetia.fo.discover;

import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.discover.model.BaseActivationSetting;
import com.nornetia.fo.main.BaseViewActionBar;
import com.quararex.dna.main.ShakeDetector;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.ErrorCallback;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.DeviceUtils2;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.ToastUtils;

import java.lang.reflect.Type;

public class ShakeFragment extends BaseViewActionBar implements
        View.OnClickListener {

    public static int ITEM_COUNT = 3;

    private static final int REQUEST_CODE = 1;

    private View contentLayout;
    private View noLoginLayout;
    private ImageView loginActionImage;
    private View hasLoginLayout;
    private ImageView shakeImage;
    /**
     * purchaseButton and hintText are package-private so that the response listeners in this
     * package can set their text and visibility directly.
     */
    TextView purchaseButton;
    TextView hintText;

    /**
     * Read from the inside_activity argument. When it is true the fragment shows a close button,
     * adds no bottom-bar margin and passes no error listener when it loads the setting.
     */
    private boolean insideActivity;
    /**
     * Holds the last setting returned by the server. It is null until the first successful load,
     * and its SettingId must be positive before buy or draw requests are sent.
     */
    BaseActivationSetting activationSetting;
    Vibrator vibrator;
    /**
     * Created in onViewCreated; the null checks around it guard calls made before then.
     */
    ShakeDetector shakeDetector = null;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader2 = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    /**
     * Shown in the hint when the shake animation ends, then reset to empty.
     */
    public String text = "";

    private UserInfo userInfo;

    /**
     * The position is stored under the position key. insideActivity reads inside_activity instead,
     * so a fragment made here gets false, because Bundle.getBoolean returns false for a missing
     * key.
     */
    public static ShakeFragment newInstance(int position) {
        ShakeFragment f = new ShakeFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            insideActivity = bundle.getBoolean("inside_activity");
        }
        // Registered here and unregistered in onDestroy, so the receiver listens for the whole
        // life of the fragment, not only while the view exists.
        IntentFilter iF = new IntentFilter();
        iF.addAction("com.nornetia.fo.ACTION_LOGIN_STATUS_CHANGED");
        activity.registerReceiver(loginReceiver, iF);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(loginReceiver);
        stopShaking();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        userInfo = UserInfo.getUserInfo(activity);
        return inflater.inflate(R.layout.shake_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        vibrator = (Vibrator) activity.getApplication().getSystemService(
                Service.VIBRATOR_SERVICE);
        shakeDetector = new ShakeDetector(activity);
        // The listener is attached before updateLoginState, because a successful setting load
        // registers the detector.
        shakeDetector.setShakeListener(new ShakeListener(this));
        updateLoginState();
    }

    /**
     * Called on view creation and on each login-status broadcast. When logged in, it shows the
     * main layout, keeps the action bar opaque and reloads the activation setting each time.
     * Otherwise it shows the login prompt and hides the action bar.
     */
    final void updateLoginState() {
        if (LoginUtils.isLoggedIn(activity)) {
            noLoginLayout.setVisibility(View.GONE);
            hasLoginLayout.setVisibility(View.VISIBLE);
            setActionBarTranslucent(false);
            loadActivationSetting();
        } else {
            noLoginLayout.setVisibility(View.VISIBLE);
            hasLoginLayout.setVisibility(View.GONE);
            hideActionBar();
        }
    }

    private void initViews(View view) {
        initActionBar(view);
        contentLayout = view.findViewById(R.id.content_ll);
        noLoginLayout = view.findViewById(R.id.no_login_rl);
        loginActionImage = (ImageView) view
                .findViewById(R.id.login_action_iv);
        loginActionImage.setOnClickListener(this);
        hasLoginLayout = view.findViewById(R.id.has_login_rl);

        // Outside its own activity, both layouts get a bottom margin equal to
        // main_bottombar_height. Inside one, the left button is shown and closes the activity
        // instead.
        if (!insideActivity) {
            ((RelativeLayout.LayoutParams) noLoginLayout.getLayoutParams())
                    .bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.main_bottombar_height);
            ((RelativeLayout.LayoutParams) hasLoginLayout.getLayoutParams())
                    .bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.main_bottombar_height);
        } else {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(new CloseClickListener(this));
        }
        // The rule text is wired here, but only ActivationSettingSuccessListener makes it visible,
        // and only when IsShowRule is true.
        rightText.setText(activity.getString(R.string.active_notice_label));
        rightText.setOnClickListener(new RuleClickListener(this));

        shakeImage = (ImageView) view.findViewById(R.id.shake_action_iv);
        purchaseButton = (TextView) view.findViewById(R.id.purchase_action_btn);
        purchaseButton.setOnClickListener(this);

        hintText = (TextView) view.findViewById(R.id.shake_hint);

        // Loaded through the image loader so that RuleImageSizeListener can set the view height
        // from the bitmap's aspect ratio.
        imageLoader2.displayImage("drawable://" + R.drawable.dn_shake_img, shakeImage, new RuleImageSizeListener(this));
    }

    /**
     * Swings the shake image about its centre over one second: 0 to 45 degrees from 0 to 250 ms,
     * 45 to −45 from 250 to 750 ms, then −45 back to 0 from 750 to 1000 ms.
     */
    public void startShakeAnimation() {
        if (shakeImage != null) {
            AnimationSet shakeAnimationSet = new AnimationSet(true);
            shakeAnimationSet
                    .setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // Detection stays off for the whole swing. The vibration pattern waits
                            // 300 ms, vibrates 200, waits 300, then vibrates 200, and -1 means it
                            // does not repeat.
                            if (shakeDetector != null) {
                                shakeDetector.unregister();
                            }
                            if (vibrator != null) {
                                vibrator.vibrate(new long[]{300, 200, 300, 200},
                                        -1);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The draw request is sent only after the animation ends. Its
                            // listeners register detection again, while an emulator or a missing
                            // setting leaves detection off.
                            hintText.setText(text);
                            text = "";
                            requestDraw();
                        }
                    });
            int centerXX = shakeImage.getWidth() / 2;
            int centerYY = shakeImage.getHeight() / 2;
            RotateAnimation rotateAnimationUp = new RotateAnimation(0, 45,
                    centerXX, centerYY);
            rotateAnimationUp.setDuration(250);
            RotateAnimation rotateAnimationDown = new RotateAnimation(45, -45,
                    centerXX, centerYY);
            rotateAnimationDown.setDuration(500);
            rotateAnimationDown.setStartOffset(250);
            RotateAnimation rotateAnimationBack = new RotateAnimation(-45, 0,
                    centerXX, centerYY);
            rotateAnimationBack.setDuration(250);
            rotateAnimationBack.setStartOffset(750);
            shakeAnimationSet.addAnimation(rotateAnimationUp);
            shakeAnimationSet.addAnimation(rotateAnimationDown);
            shakeAnimationSet.addAnimation(rotateAnimationBack);
            shakeImage.startAnimation(shakeAnimationSet);
        }
    }

    /**
     * On an emulator this shows a toast and sends nothing. With a positive SettingId it sends
     * /api/Discovery/BuyCode with the id appended as a query, so settingId 7 gives ?settingId=7.
     * Otherwise it shows the activation error. Only the request branch leads to startShaking
     * again.
     */
    final void requestBuyCode() {
        if (DeviceUtils2.isEmulator(activity)) {
            ToastUtils.showRes(activity, R.string.virtral_device_notifaction);
        } else if (activationSetting != null && activationSetting.SettingId > 0) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            String url = SignedUrlBuilder.identity(activity,
                    "/api/Discovery/BuyCode");
            url += "?settingId=" + activationSetting.SettingId;
            // A new TypeToken subclass instance is needed because only a subclass keeps the
            // BaseModel<Object> type argument at runtime.
            Type type = new BuyCodeTypeToken(this).getType();
            HttpClientApi.getApi(activity, url, null, type, new BuyCodeSuccessListener(this),
                    new BuyCodeErrorListener(this), loadingDialog);
        } else {
            hintText.setText(activity.getString(R.string.discovery_act_error));
        }
    }

    /**
     * Uses the same checks and flow as requestBuyCode, against /api/Discovery/Draw, and is reached
     * from the end of the shake animation.
     */
    final void requestDraw() {
        if (DeviceUtils2.isEmulator(activity)) {
            ToastUtils.showRes(activity, R.string.virtral_device_notifaction);
        } else if (activationSetting != null && activationSetting.SettingId > 0) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            String url = SignedUrlBuilder.identity(activity,
                    "/api/Discovery/Draw");
            url += "?settingId=" + activationSetting.SettingId;
            Type type = new DrawCodeTypeToken(this).getType();
            HttpClientApi.getApi(activity, url, null, type, new DrawCodeSuccessListener(this),
                    new DrawCodeErrorListener(this), loadingDialog);
        } else {
            hintText.setText(activity.getString(R.string.discovery_act_error));
        }
    }

    /**
     * Shows the setting's AlertText in a confirmation dialog. OK goes to requestBuyCode and Cancel
     * does nothing. With no setting loaded, the purchase click has no effect.
     */
    private void showPurchaseConfirm() {
        if (activationSetting != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activationSetting.AlertText);
            builder.setTitle(android.R.string.dialog_alert_title);
            builder.setPositiveButton(android.R.string.ok, new PurchaseConfirmListener(this));
            builder.setNegativeButton(android.R.string.cancel, new PurchaseCancelListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Runs on every logged-in updateLoginState; the success listener stores the setting and starts
     * shake detection. Inside its own activity no error listener is passed, so failures then leave
     * the hint text as it is.
     */
    public void loadActivationSetting() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        ErrorCallback ec = null;
        if (!insideActivity) {
            ec = new ActivationSettingErrorListener(this);
        }
        String url = SignedUrlBuilder.identity(activity,
                "/api/Discovery/GetActivationSetting");
        Type type = new ActivationSettingTypeToken(this).getType();
        HttpClientApi.getApi(activity, url, null, type, new ActivationSettingSuccessListener(this),
                ec, loadingDialog);
    }

    /**
     * Turns detection off and cancels any vibration still running. It is used when the fragment
     * stops being visible and on destroy.
     */
    public void stopShaking() {
        if (shakeDetector != null) {
            shakeDetector.unregister();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    public void startShaking() {
        if (shakeDetector != null) {
            shakeDetector.register();
        }
    }

    /**
     * Menu visibility serves as the visibility signal here: a shown fragment listens for shakes
     * and a hidden one stops and cancels vibration. This can register the detector before any
     * setting has loaded.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            startShaking();
        } else {
            stopShaking();
        }
    }

    BroadcastReceiver loginReceiver = new LoginStatusReceiver(this);

    public void resetState() {
        if (actionBarRoot == null) {
            return;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the login image and the purchase button, which are both registered in initViews;
        // other ids are ignored.
        switch (v.getId()) {
            case R.id.login_action_iv:
                LoginUtils.login(activity, null);
                break;
            case R.id.purchase_action_btn:
                showPurchaseConfirm();
                break;
            default:
                break;

        }
    }
}
