/*
 * Shows a message on the main thread as an alert dialog or a toast, picked by type: 1 for the
 * dialog, 2 for ToastUtil, and any other value shows nothing. One dialog is shared in static
 * fields and reused while it belongs to the same activity, with synObj guarding it.
 */
package com.nornetia.gameplus.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.nornetia.gameplus.log.LogDebugger;

public class AlertAndToastUtil {
    /**
     * Bound to the main looper; posting to it from the UI thread runs the dialog code on a later
     * pass of the loop.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Last dialog shown, kept so repeated messages for one activity update it instead of stacking
     * new dialogs.
     */
    static AlertDialog dialog = null;
    
    static Object synObj = new Object();
    
    public static void showMessage(final Activity activity, final String errorMsg, final int type) {
        LogDebugger.println("showMessage " + type);
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                switch (type) {
                case 1:
                    
                    handler.post(new Runnable() {
                        
                        @Override
                        public void run() {
                            synchronized (synObj) {
                                // A dialog owned by a different activity is replaced by a new one
                                // bound to this activity.
                                if (dialog != null && dialog.getOwnerActivity() == activity) {
                                    dialog.setMessage(errorMsg);
                                } else {
                                    dialog = new AlertDialog.Builder(activity)
                                    .setMessage(errorMsg)
                                    .setPositiveButton("OK", null)
                                    .show();
                                    dialog.setOwnerActivity(activity);
                                }
                                // Shows again in case the reused dialog had already been dismissed
                                // with OK.
                                dialog.show();
                            }
                        }
                    });
                    break;
                case 2:
                    ToastUtil.showMessage(activity, errorMsg);
                    break;
                default:
                    break;
                }
            }
        });
    }
}
