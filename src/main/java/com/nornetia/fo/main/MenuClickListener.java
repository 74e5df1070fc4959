package com.nornetia.fo.main;

import android.view.View;

/**
 * Opens the menu the current page announced (showMenuPanel).
 */
class MenuClickListener implements View.OnClickListener {
    final BaseWebViewActivity3 webActivity;

    MenuClickListener(BaseWebViewActivity3 webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onClick(View view) {
        webActivity.showMenuPopup(webActivity.urlMenus.get(webActivity.webView.getUrl()));
    }
}
