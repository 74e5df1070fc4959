package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.nornetia.gameplus.callback.LoginCallback;

import java.util.HashMap;

/**
 * The SDK's message box: a title, a text and one (type 1) or two buttons. The buttons report
 * DIALOG_OK / DIALOG_CANCEL as the view id, or 0 / -100 to a LoginCallback.
 */
public class ShowBox {
	public static final int DIALOG_OK = 1;
	public static final int DIALOG_CANCEL = 2;

	static AlertDialog box;

	public static void showUI(Activity activity, String title, String message, String okText, String cancelText,
			final LoginCallback callback, int type) {
		showUI(activity, title, message, okText, cancelText, new View.OnClickListener() {
			public void onClick(View v) {
				callback.callback(v.getId() == DIALOG_OK ? 0 : -100, "", new HashMap<String, String>());
			}
		}, type);
	}

	public static void showUI(final Activity activity, final String title, final String message, final String okText,
			final String cancelText, final View.OnClickListener listener, final int type) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				clear();
				AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
						.setCancelable(false).setPositiveButton(okText, click(activity, listener, DIALOG_OK));
				if (type > 1) {
					builder.setNegativeButton(cancelText, click(activity, listener, DIALOG_CANCEL));
				}
				box = builder.show();
			}
		});
	}

	static DialogInterface.OnClickListener click(final Activity activity, final View.OnClickListener listener,
			final int id) {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				box = null;
				View button = new View(activity);
				button.setId(id);
				listener.onClick(button);
			}
		};
	}

	public static void clear() {
		if (box != null) {
			box.dismiss();
			box = null;
		}
	}
}
