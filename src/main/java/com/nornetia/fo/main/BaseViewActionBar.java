/*
 * Fragment base that sets up a custom action bar from the fragment's inflated view. initActionBar
 * must be given that view, and it reads the status bar height through the fragment's activity
 * field. The left button is hidden and gets a listener that ignores clicks. The other two methods
 * change only the root's color and visibility.
 */
package com.nornetia.fo.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.utils.StatusBarUtils;
import com.quararex.dna.main.LazyFragment;

/**
 * fragment中的自定义ActionBar
 */
public class BaseViewActionBar extends LazyFragment {
    public LinearLayout actionBarRoot; // actionBar父布局
    public RelativeLayout actionBarLayout; // actionBar
    public TextView titleView; // 标题
    public ImageView leftButton; // 左按钮
    public ImageView rightButton; // 右按钮
    public TextView rightText; // 右文字按钮

    /**
     * 初始化自定义ActionBar
     *
     * @param view 填好LayoutInflater的实例
     */
    public void initActionBar(View view) {
        // Ids are looked up in the passed view, not in the activity, so this can run on a freshly
        // inflated view.
        actionBarRoot = (LinearLayout) view.findViewById(R.id.base_custom_actionbar_root_ll);
        if (null != actionBarRoot) {
            actionBarLayout = (RelativeLayout) view.findViewById(R.id.base_custom_actionbar_rl);
            if (null != actionBarLayout) {
                // On API 19 and above, a top margin of the status bar height pushes the bar below
                // the status bar. The cast requires a LinearLayout parent.
                if (android.os.Build.VERSION.SDK_INT >= 19) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                            actionBarLayout.getLayoutParams();
                    if (null != lp) {
                        lp.setMargins(0, StatusBarUtils.getStatusBarHeight(activity),
                                0, 0);
                    }
                }
                setActionBarTranslucent(false);
            }
            titleView = (TextView) view.findViewById(R.id.base_custom_actionbar_title_tv);
            leftButton = (ImageView) view.findViewById(R.id.base_custom_actionbar_left_iv);
            if (null != leftButton) {
                leftButton.setOnClickListener(new ViewActionBarClickListener(this));
                // To use the button, a caller must make it visible and set its own listener,
                // because the one set here ignores clicks.
                leftButton.setVisibility(View.GONE);
            }
            rightButton = (ImageView) view.findViewById(R.id.base_custom_actionbar_right_iv);
            rightText = (TextView) view.findViewById(R.id.base_custom_actionbar_right_tv);
        }
    }

    public void setActionBarTranslucent(boolean translucent) {
        if (null != actionBarRoot) {
            if (translucent) {
                actionBarRoot.setBackgroundColor(activity.getResources().getColor(R.color.translucent2));
            } else {
                actionBarRoot.setBackgroundColor(activity.getResources().getColor(R.color.action_bar_bg));
            }
            // Visibility is set on every call, without first checking isShown.
            actionBarRoot.setVisibility(View.VISIBLE);
        }
    }

    public void hideActionBar() {
        if (null != actionBarRoot) {
            actionBarRoot.setVisibility(View.GONE);
        }
    }
}
