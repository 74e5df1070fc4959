/*
 * Opens a tool menu entry: a web page when it has a URL, otherwise ToolMenuActivity with the entry
 * itself as an extra.
 */
package com.nornetia.fo.profile.gamelist;

import android.view.View;

import com.nornetia.fo.main.BaseWebViewActivity;
import com.nornetia.fo.profile.ToolMenuActivity;
import com.nornetia.fo.profile.model.BaseToolMenu;
import com.quararex.dna.utility.BuilderIntent;

class ToolMenuClickListener implements android.view.View.OnClickListener {
    final ToolMenuAdapter adapter;
    final BaseToolMenu menu;

    ToolMenuClickListener(ToolMenuAdapter toolMenuAdapter, BaseToolMenu basetoolmenu) {
        adapter = toolMenuAdapter;
        menu = basetoolmenu;
    }

    @Override
    public void onClick(View view) {
        // Whitespace counts as empty: a Url of "  " trims to "" and goes to ToolMenuActivity, as
        // does a null Url.
        if (menu.Url != null && !"".equals(menu.Url.trim()))
        {
            new BuilderIntent(adapter.context, BaseWebViewActivity.class).putExtra("web_url", menu.Url).putExtra("web_name", menu.Title).putExtra("is_outlink", false).start();
            return;
        }
        else
        {
            new BuilderIntent(adapter.context, ToolMenuActivity.class).putExtra("profile_tool_menu", menu).start();
            return;
        }
    }
}
