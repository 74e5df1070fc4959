/*
 * Copies text to the system clipboard and reports the outcome with a toast, either directly or
 * from a one-entry MenuDialog offered for a TextView. showCopyMenu captures the view's current
 * text in a CopyItemListener, which calls copyToClipboard when the first entry is chosen.
 * Cancelling the dialog goes to NoOpCancelListener.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.text.ClipboardManager;
import android.widget.TextView;

import com.ui.widget.dialog.MenuDialog;

public class ClipboardUtils {
    /* copy text */
    public static void showCopyMenu(TextView textView) {
        // A null view shows nothing. The text is read once here, so later edits to the view do not
        // change what gets copied.
        if (textView != null) {
            final Context context = textView.getContext();
            final String text = textView.getText().toString();
            final MenuDialog dialog = new MenuDialog(context);
            dialog.setMenuItems(new String[] {
                ""
            });
            dialog.setOnMenuItemClickListener(new CopyItemListener(context, text));
            dialog.setOnCancelListener(new NoOpCancelListener());
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /* Copy the text to clipboard */
    public static void copyToClipboard(Context context, String text) {
        try {
            // Uses the android.text ClipboardManager and its setText. The text is trimmed before
            // storing, and null is stored as an empty string.
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (null != text) {
                clipboard.setText(text.trim());
            } else {
                clipboard.setText("");
            }
            // Success and failure show different fixed toasts. Any exception from the service
            // lookup, the cast or setText lands in the catch and shows the failure toast.
            ToastUtils.show(context, "\u5df2\u7ecf\u590d\u5236\u5230\u526a\u8d34\u677f");
        } catch (Exception e) {
            ToastUtils.show(context, "\u65e0\u6cd5\u590d\u5236\u5230\u526a\u8d34\u677f");
        }
    }

    public static void copyWithMessage(Context context, String realStr, String message) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (null != realStr) {
                clipboard.setText(realStr.trim());
            } else {
                clipboard.setText("");
            }
            // Concatenating with an empty string turns a null message into the text null instead
            // of throwing.
            ToastUtils.show(context, "" + message);
        } catch (Exception e) {

            ToastUtils.show(context, "\u65e0\u6cd5\u590d\u5236\u5230\u526a\u8d34\u677f");
        }
    }

}
