/*
 * Shows a translucent action bar with a fixed title over a scroll view whose inner layout is
 * padded from the screen size. Its scroll events go to a ScrollStateListener given this activity.
 */
package com.nornetia.fo.discover;

import android.os.Bundle;
import android.view.View;

import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseActionBarActivity2;
import com.nornetia.fo.utils.StatusBarUtils;
import com.nornetia.fo.widgets.MyScrollView;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.ResourceUtils2;

/**
 * 让顶部消失，第二页直接铺满整个屏幕
 */
public class CharacterDetailActivity4 extends BaseActionBarActivity2 {
    View headerView;
    View pagerLayout;
    MyScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.role_detail_layout4);
        initActionBar();
        initViews();
    }

    private void initViews() {
        setActionBarTranslucent(true);
        titleView2.setVisibility(View.VISIBLE);
        titleView2.setText("Player01");

        pagerLayout = findViewById(R.id.pager2_rl);
        pagerLayout.setBackgroundColor(activity.getResources().getColor(R.color.translucent2));
        int padding = ResourceUtils2.dpToPx(activity, 20.0F);
        // Bottom padding is 160dp less the status bar and action bar heights. For example, with
        // 160dp as 480px, a 72px status bar and a 168px action bar, it is 240px.
        int paddingBottom = ResourceUtils2.dpToPx(activity, 160.0F) - StatusBarUtils.getStatusBarHeight(activity) - activity.getResources().getDimensionPixelSize(R.dimen.custom_actionbar_height);

        // Top padding is the screen height less 160dp, so with a 1920px screen and 160dp as 480px
        // it is 1440px, and content starts that far down inside the scroll view.
        int paddingTop = DisplayUtils.getScreenHeight(activity) - ResourceUtils2.dpToPx(activity, 160.0F);
        pagerLayout.setPadding(padding, paddingTop, padding, paddingBottom);

        scrollView = (MyScrollView) findViewById(R.id.pager2_sv);
        scrollView.setOnScrollListener(new ScrollStateListener(this));
    }
}
