// Stand-in for the in-house dialog library's com.common.ui.dialog.PickerDialog (the code's obfuscated com.b.a.a.f):
// a real dialog with a title and a list of items, built in code; a tap on an item closes it and reports the
// item's index, the items and its text.
package com.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PickerDialog extends Dialog {

    public interface OnPickListener {
        void onPick(int index, ArrayList<String> items, String item);
    }

    private final TextView titleView;
    private final ListView listView;
    private final ArrayList<String> items = new ArrayList<String>();
    private OnPickListener listener;

    public PickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setPadding(pad, pad, pad, pad / 2);
        titleView.setVisibility(View.GONE);
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    listener.onPick(position, items, items.get(position));
                }
            }
        });
        root.addView(titleView);
        root.addView(listView);
        setContentView(root);
    }

    public PickerDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public PickerDialog setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
        return this;
    }

    public PickerDialog setItems(String[] array) {
        return setItems(array == null ? null : Arrays.asList(array));
    }

    public PickerDialog setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }
}
