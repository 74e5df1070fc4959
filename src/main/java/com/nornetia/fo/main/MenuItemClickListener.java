package com.nornetia.fo.main;

import android.view.View;
import android.widget.AdapterView;

/**
 * A menu item picked: the menu closes and the page is told which one.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final BaseWebViewActivity3 webActivity;
    final String[] menus;

    MenuItemClickListener(BaseWebViewActivity3 webActivity, String[] menus) {
        this.webActivity = webActivity;
        this.menus = menus;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (webActivity.menuPopup != null) {
            webActivity.menuPopup.dismiss();
        }
        webActivity.webView.loadUrl("javascript:onMenuItemClick(" + position + ",'" + menus[position] + "')");
    }
}
