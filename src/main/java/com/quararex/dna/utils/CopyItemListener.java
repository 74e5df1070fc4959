/*
 * Menu click listener that copies one fixed text through ClipboardUtils.copyToClipboard when the
 * first menu item is picked.
 */
package com.quararex.dna.utils;

import android.content.Context;

import java.util.ArrayList;

final class CopyItemListener implements com.ui.widget.dialog.MenuDialog.OnMenuItemClickListener {
        final Context context;
        final String text;

        CopyItemListener(Context context, String text) {
            this.context = context;
            this.text = text;
        }

        public void onMenuItemClick(int which, ArrayList<String> textList, String color) {
            // Only index 0 copies; clicks on any other position do nothing.
            if (which == 0) {
                ClipboardUtils.copyToClipboard(context, text);
            }
        }
    }
