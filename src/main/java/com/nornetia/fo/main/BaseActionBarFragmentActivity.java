/*
 * Base fragment activity for screens whose custom action bar comes from their own layout. onCreate
 * fills the shared fields: activity, thisActivity and context all point to this instance, and
 * prefs and preferences both hold one CacheStore. It also creates a cancelable loading dialog.
 * onResume and onPause report page start and end to Umeng under the static currentPageName.
 * initActionBar must run after setContentView. The bar methods then change the color of the root
 * and the visibility of the inner layout, and the back button finishes the activity.
 */
package com.nornetia.fo.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.nornetia.fo.R;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.main.BaseActivity;
import com.quararex.dna.widgets.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * <PRE>
 * <p/>
 * 需要自定义标题栏的Activity
 * </PRE>
 */
public abstract class BaseActionBarFragmentActivity extends SherlockFragmentActivity {
    /**
     * Null until onCreate sets it. showProgressDialog and the translucency method read it, so they
     * must not run earlier.
     */
    public FragmentActivity activity; // 构造时候的context
    public FragmentActivity thisActivity;
    public Context context;

    // 友盟统计用
    public static String currentPageName = BaseActivity.class.getName();

    /**
     * prefs and preferences are set in onCreate to the same CacheStore instance.
     */
    public CacheStore prefs;
    public CacheStore preferences;

    // custom action bar
    protected LinearLayout actionBarRoot; // actionBar根布局
    protected RelativeLayout actionBarLayout; // actionBar
    public TextView titleView; // 标题
    protected ImageView leftButton; // 左按钮
    public ImageView rightButton; // 右按钮
    public TextView rightText; // 右文本按钮

    // loading progress dialog
    public LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static and shared by all instances. Each activity sets its own name again in onResume, so
        // onResume and onPause report the resumed activity.
        currentPageName = this.getClass().getName();
        prefs = CacheStore.getInstance(this);
        activity = this;
        thisActivity = this;
        context = this;
        preferences = prefs;
        // Created here, so showProgressDialog's null check normally finds this cancelable dialog.
        progressDialog = new LoadingDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentPageName = this.getClass().getName();
        // Page start is reported before the session resume. onPause reports the page end before
        // the session pause, in the mirror order.
        MobclickAgent.onPageStart(currentPageName); // 友盟统计页面
        MobclickAgent.onResume(this); // 友盟统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(currentPageName); // 友盟统计页面
        MobclickAgent.onPause(this); // 友盟统计页面
    }

    /**
     * 显示进度框
     */
    public void showProgressDialog() {
        // A dialog is created only when none exists. Otherwise the current one is shown again,
        // whether it is cancelable or not.
        if (null == progressDialog) {
            progressDialog = new LoadingDialog(activity);
        }
        progressDialog.show();
    }

    /**
     * 显示进度框，不可取消
     */
    public void showProgressDialogNoCancel() {
        // Any existing dialog is dismissed and replaced by a non-cancelable one.
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        // The replacement stays in the field, so later showProgressDialog calls reuse this
        // non-cancelable dialog.
        progressDialog = new LoadingDialog(activity, false);
        progressDialog.show();
    }

    /**
     * 隐藏进度框
     */
    public void dismissProgressDialog() {
        // Only dismisses. The dialog object stays in the field and can be shown again.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving the destroyed
        // activity's window.
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    /**
     * 自定义ActionBar
     */
    protected void initActionBar() {
        // A root that is already assigned is kept. The id lookup runs only while the field is
        // still null.
        if (actionBarRoot == null) {
            actionBarRoot = (LinearLayout) findViewById(R.id.base_custom_actionbar_root_ll);
        }
        if (null != actionBarRoot) {
            // Lookups go through the root, so only views inside the bar are found.
            actionBarLayout = (RelativeLayout) actionBarRoot.findViewById(R.id.base_custom_actionbar_rl);
            if (null != actionBarLayout) {
                // Called only once actionBarLayout is non-null, because setActionBarTranslucent
                // reads it without a check.
                setActionBarTranslucent(false);
            }
            titleView = (TextView) actionBarRoot.findViewById(R.id.base_custom_actionbar_title_tv);
            if (null != titleView) {
                // The title and the left button are made visible whatever visibility the layout
                // gave them.
                titleView.setVisibility(View.VISIBLE);
            }
            leftButton = (ImageView) actionBarRoot.findViewById(R.id.base_custom_actionbar_left_iv);
            if (null != leftButton) {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setOnClickListener(new ActionBarBackListener(this));
            }
            rightButton = (ImageView) actionBarRoot.findViewById(R.id.base_custom_actionbar_right_iv);
            rightText = (TextView) actionBarRoot.findViewById(R.id.base_custom_actionbar_right_tv);
        }
    }

    /**
     * 设置ActionBar背景颜色
     * @param resId 颜色值
     */
    public void setActionBarColor(int resId) {
        // Needs both the root and the inner layout. The color goes on the root, while visibility
        // is restored on the inner layout, the view that hideActionBar hides.
        if (null != actionBarRoot && null != actionBarLayout) {
            actionBarRoot.setBackgroundColor(resId);
            if (!actionBarLayout.isShown()) {
                actionBarLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置ActionBar背景半透明还是默认颜色
     * @param translucent true为半透明，false为默认ActionBar颜色
     */
    public void setActionBarTranslucent(boolean translucent) {
        // Only the root is null-checked. actionBarLayout must already be set, which initActionBar
        // ensures before it calls this.
        if (null != actionBarRoot) {
            if (translucent) {
                actionBarRoot.setBackgroundColor(activity.getResources().getColor(R.color.translucent2));
            } else {
                actionBarRoot.setBackgroundColor(activity.getResources().getColor(R.color.action_bar_bg));
            }
            if (!actionBarLayout.isShown()) {
                actionBarLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏ActionBar
     */
    public void hideActionBar() {
        // Only the inner layout is hidden. The root stays visible.
        if (null != actionBarRoot && null != actionBarLayout && actionBarLayout.isShown()) {
            actionBarLayout.setVisibility(View.GONE);
        }
    }

    public boolean isActionBarShown() {
        // True only when the root is showing and the inner layout, if it was found, is showing
        // too. After hideActionBar this returns false.
        return null != actionBarRoot && actionBarRoot.isShown()
                && (null == actionBarLayout || actionBarLayout.isShown());
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, com.actionbarsherlock.view.Menu menu) {
        // Returning false means no options menu panel is shown, for any feature id.
        return false;
    }
}
