/*
 * Click listener that ends a payment dialog without paying. It reports the fixed code -10869609 to
 * the PayCallback, with the message ErrorCodeUtil gives for that code or the supplied default and
 * an empty map, then dismisses the dialog.
 */
package com.nornetia.gameplus;

import android.app.AlertDialog;
import android.view.View;

import com.nornetia.gameplus.callback.PayCallback;
import com.nornetia.gameplus.util.ErrorCodeUtil;

import java.util.HashMap;

final class GamePlus$51
implements View.OnClickListener
{
private final AlertDialog dialog;
private final PayCallback callback;

GamePlus$51(PayCallback callback, AlertDialog dialog)
{
this.callback = callback;
this.dialog = dialog;
}

public void onClick(View view)
{
this.callback.callback(Integer.valueOf("-10869609"), ErrorCodeUtil.getMessageByErrorCode("-10869609", "支付取消"), new HashMap());
this.dialog.dismiss();
}
}
