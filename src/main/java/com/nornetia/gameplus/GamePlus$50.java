/*
 * Click listener for a dialog button that continues to payment. It forwards the captured order
 * details, callback and OrderModel to GamePlus.goPayActivity, then dismisses the dialog.
 */
package com.nornetia.gameplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.nornetia.gameplus.callback.PayCallback;
import com.nornetia.gameplus.model.OrderModel;

final class GamePlus$50
implements View.OnClickListener
{
private final AlertDialog dialog;
private final OrderModel model;
private final PayCallback callback;
private final String extend;
private final String productId;
private final String areaId;
private final String gameOrderId;
private final Activity context;

GamePlus$50(Activity context, String gameOrderId, String areaId, String productId, String extend, PayCallback callback, OrderModel model, AlertDialog dialog)
{
this.context = context;
this.gameOrderId = gameOrderId;
this.areaId = areaId;
this.productId = productId;
this.extend = extend;
this.callback = callback;
this.model = model;
this.dialog = dialog;
}

public void onClick(View view)
{
GamePlus.goPayActivity(this.context, this.gameOrderId, this.areaId, this.productId, this.extend, this.callback, this.model);
// Dismissal comes after the hand-off, so the dialog stays up until goPayActivity returns.
this.dialog.dismiss();
}
}
