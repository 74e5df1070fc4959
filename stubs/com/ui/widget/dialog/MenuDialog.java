// Stand-in for the in-house dialog library's com.ui.widget.dialog.MenuDialog: a real dialog listing menu items
// (the list dialog of com.common.ui.dialog.PickerDialog, without a title); a tap closes it and reports the item.
package com.ui.widget.dialog;

import android.content.Context;

import com.common.ui.dialog.PickerDialog;
import com.ui.dialog.menu.callback.OnDialogItemSelectedListener;

import java.util.ArrayList;

public class MenuDialog extends PickerDialog {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int which, ArrayList<String> items, String item);
    }

    public MenuDialog(Context context) {
        super(context);
    }

    public void setMenuItems(String[] menuItems) {
        setItems(menuItems);
    }

    public void setOnMenuItemClickListener(final OnMenuItemClickListener listener) {
        setOnPickListener(new OnPickListener() {
            @Override
            public void onPick(int index, ArrayList<String> items, String item) {
                listener.onMenuItemClick(index, items, item);
            }
        });
    }

    public void setOnItemSelectedListener(final OnDialogItemSelectedListener listener) {
        setOnPickListener(new OnPickListener() {
            @Override
            public void onPick(int index, ArrayList<String> items, String item) {
                listener.onItemSelected(index, items, item);
            }
        });
    }
}
