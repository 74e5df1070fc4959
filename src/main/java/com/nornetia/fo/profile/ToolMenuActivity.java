/*
 * Lists the child entries of the BaseToolMenu passed in the "profile_tool_menu" intent extra. The
 * menu is read before initViews because initViews takes the title from it. Without the extra the
 * title is left unset and the list gets no adapter.
 */
package com.nornetia.fo.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.nornetia.fo.profile.gamelist.ToolMenuAdapter;
import com.nornetia.fo.profile.model.BaseToolMenu;

public class ToolMenuActivity extends BaseActionBarActivity {


    private ListView menuListView;
    private BaseToolMenu toolMenu;
    private ToolMenuAdapter menuAdapter;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.dn_tool_menu_layout);
        toolMenu = (BaseToolMenu) getIntent().getSerializableExtra("profile_tool_menu");
        initViews();

        if (toolMenu != null) {
            // The adapter shows toolMenu.Children.
            menuAdapter = new ToolMenuAdapter(activity, toolMenu.Children);
            menuListView.setAdapter(menuAdapter);
        }

    }

    private void initViews() {
        if (titleView != null && toolMenu != null) {
            titleView.setVisibility(View.VISIBLE);
            // Concatenating with "" turns a null Title into the text "null" rather than passing
            // null.
            titleView.setText(toolMenu.Title + "");
        }
        menuListView = (ListView) findViewById(R.id.menus_lv);
    }
}
