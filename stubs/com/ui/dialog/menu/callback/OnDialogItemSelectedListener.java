// Stand-in for the in-house dialog library's menu callback com.ui.dialog.menu.callback.OnDialogItemSelectedListener:
// told which item of a menu dialog was chosen.
package com.ui.dialog.menu.callback;

import java.util.ArrayList;

public interface OnDialogItemSelectedListener {
    void onItemSelected(int which, ArrayList<String> items, String item);
}
