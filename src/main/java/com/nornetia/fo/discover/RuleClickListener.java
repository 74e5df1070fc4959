/*
 * Opens the activity rules in BaseWebViewActivity when the action-bar rule text is clicked. It
 * passes the setting's RuleUrl as web_url and the notice label as web_name. Before any setting has
 * loaded, clicks do nothing.
 */
package com.nornetia.fo.discover;

import android.view.View;

import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseWebViewActivity;
import com.quararex.dna.utility.BuilderIntent;

class RuleClickListener implements View.OnClickListener {
    final ShakeFragment fragment;

    RuleClickListener(ShakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.activationSetting != null) {
            new BuilderIntent(fragment.activity, BaseWebViewActivity.class)
                    .putExtra("web_url", fragment.activationSetting.RuleUrl)
                    .putExtra("web_name", fragment.activity.getString(R.string.active_notice_label)).start();
        }
    }
}
