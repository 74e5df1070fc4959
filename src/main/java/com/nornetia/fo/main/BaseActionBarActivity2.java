/*
 * Base activity that builds a custom action bar from views in the activity's own layout, in place
 * of the library ActionBar, whose setup hook is left empty. initActionBar looks up the bar views
 * by id and must run after the layout is set. Until then, or when the root view is missing, the
 * color and visibility methods do nothing and the bar is reported as hidden. The left button
 * finishes the activity through BaseActionBarBackListener.
 */
package com.nornetia.fo.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.nornetia.fo.R;
import com.nornetia.fo.utils.StatusBarUtils;
import com.quararex.dna.main.BaseActivity;

/**
 * 使用自定义ActionBar的Activity基类
 */
public abstract class BaseActionBarActivity2 extends BaseActivity {
    // custom actionBar
    public LinearLayout actionBarRoot; // actionBar父布局
    public RelativeLayout actionBarLayout; // actionBar
    public TextView titleView2; // 标题
    public ImageView leftButton2; // 左按钮
    public ImageView rightButton2; // 右按钮
    public TextView rightText; // 右文字按钮

    @Override
    public void setupActionBar(ActionBar actionBar) {
    }

    public void initActionBar() {
        // Every lookup below sits inside this null check, so a layout without the root view leaves
        // all the bar fields null.
        actionBarRoot = (LinearLayout) findViewById(R.id.base_custom_actionbar_root_ll);
        if (null != actionBarRoot) {
            actionBarLayout = (RelativeLayout) findViewById(R.id.base_custom_actionbar_rl);
            if (null != actionBarLayout) {
                // On API 19 and above the bar gets a top margin equal to the status bar height,
                // which keeps it below the status bar.
                if (android.os.Build.VERSION.SDK_INT >= 19) {
                    // The cast assumes the bar's parent is a LinearLayout. Any other parent type
                    // throws ClassCastException here.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                            actionBarLayout.getLayoutParams();
                    if (null != lp) {
                        lp.setMargins(0, StatusBarUtils.getStatusBarHeight(activity),
                                0, 0);
                    }
                }
                // Gives the root the opaque action_bar_bg color and makes it visible.
                setActionBarTranslucent(false);
            }
            titleView2 = (TextView) findViewById(R.id.base_custom_actionbar_title_tv);
            leftButton2 = (ImageView) findViewById(R.id.base_custom_actionbar_left_iv);
            if (null != leftButton2) {
                leftButton2.setOnClickListener(new BaseActionBarBackListener(this));
            }
            rightButton2 = (ImageView) findViewById(R.id.base_custom_actionbar_right_iv);
            rightText = (TextView) findViewById(R.id.base_custom_actionbar_right_tv);
        }
    }

    /**
     * The argument goes straight to setBackgroundColor, so it must be a color value, not a color
     * resource id. A hidden root is also made visible.
     */
    public void setActionBarColor(int resId) {
        if (null != actionBarRoot) {
            actionBarRoot.setBackgroundColor(resId);
            // isShown is also false when an ancestor is hidden. Making only the root visible may
            // then still not show the bar.
            if (!actionBarRoot.isShown()) {
                actionBarRoot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Switches the root between the translucent2 and action_bar_bg colors, and makes the root
     * visible if it is not showing.
     */
    public void setActionBarTranslucent(boolean translucent) {
        if (null != actionBarRoot) {
            if (translucent) {
                actionBarRoot.setBackgroundColor(activity.getResources().getColor(R.color.translucent2));
            } else {
                actionBarRoot.setBackgroundColor(activity.getResources().getColor(R.color.action_bar_bg));
            }
            if (!actionBarRoot.isShown()) {
                actionBarRoot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * GONE, not INVISIBLE, so the bar also gives up its layout space.
     */
    public void hideActionBar() {
        if (null != actionBarRoot && actionBarRoot.isShown()) {
            actionBarRoot.setVisibility(View.GONE);
        }
    }

    /**
     * False when initActionBar found no root, and false when the root or any ancestor is not
     * visible.
     */
    public boolean isActionBarShown() {
        return null != actionBarRoot && actionBarRoot.isShown();
    }
}
