/*
 * Sets up a translucent action bar over a DrawerLayout and sends its drawer events to a
 * DrawerLogListener given this activity. initViews relies on the layout set just before it in
 * onCreate.
 */
package com.nornetia.fo.discover;

import android.os.Bundle;

import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseActionBarActivity2;
import com.nornetia.fo.widgets.DrawerLayout;

/**
 * 左右两页，滑动切换
 */
public class CharacterDetailActivity2 extends BaseActionBarActivity2 {
    private DrawerLayout drawerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.role_detail_layout2);
        initActionBar();
        initViews();
    }

    private void initViews() {
        setActionBarTranslucent(true);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        findViewById(R.id.drawer_content2);
        drawerLayout.setDrawerListener(new DrawerLogListener(this));
    }
}
