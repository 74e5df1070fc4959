/*
 * Backs a list of tool menu entries, each row showing an icon loaded by URL and a title, with a
 * tap opening the entry. Rows reuse a ToolMenuItemHolder stored in the view's tag, and each bind
 * attaches a ToolMenuClickListener for the current entry.
 */
package com.nornetia.fo.profile.gamelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.profile.model.BaseToolMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Tool Menu ListView adapter
 */
public class ToolMenuAdapter extends BaseAdapter {

    private List<BaseToolMenu> menus = new ArrayList<BaseToolMenu>();
    private LayoutInflater     inflater;
    private ImageLoader                imageLoader = ImageLoader.getInstance();
    Context                   context;

    public ToolMenuAdapter(Context context, List<BaseToolMenu> menus) {
        this.context = context;
        setMenus(menus);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list don't
     * show up; null gives an empty list.
     */
    public void setMenus(List<BaseToolMenu> menus) {
        this.menus.clear();
        if (menus != null) {
            this.menus.addAll(menus);
        }
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ToolMenuItemHolder holder; 
        if (null == convertView) {
            View layout = inflater.inflate(R.layout.dn_tool_menu_item, null);
            holder = new ToolMenuItemHolder(layout);
            convertView = layout;
            convertView.setTag(holder);
        } else {
            holder = (ToolMenuItemHolder) convertView.getTag(); 
        }

        BaseToolMenu menu = menus.get(position);
        if (null != menu) {
            imageLoader.displayImage(menu.IconUrl , holder.icon);
            holder.label.setText("" + menu.Title);
           // A new listener on each bind keeps a recycled row opening the entry it now shows.
           holder.rootView.setOnClickListener(new ToolMenuClickListener(this, menu));
        }
        return convertView;
    }

    /**
     * Holds the row root, which takes the click, plus the icon and label views.
     */
    class ToolMenuItemHolder {
        public View      rootView;
        public ImageView icon;
        public TextView  label;

        public ToolMenuItemHolder(View itemView) {
            rootView = itemView.findViewById(R.id.menu_rl);
            icon = (ImageView) itemView.findViewById(R.id.menu_icon_iv);
            label = (TextView) itemView.findViewById(R.id.menu_label_tv);
        }

    }
}
