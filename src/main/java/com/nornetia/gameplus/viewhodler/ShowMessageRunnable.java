/*
 * Runnable that shows a fixed toast text in the owner's activity; GuestGetCodeView posts it
 * through runOnUiThread.
 */
package com.nornetia.gameplus.viewhodler;

import com.nornetia.gameplus.util.ToastUtil;

class ShowMessageRunnable
implements Runnable
{
final GuestGetCodeView	owner;
final String	message;

ShowMessageRunnable(GuestGetCodeView view, String s)
{
	super();
    this.owner = view;
    this.message = s;
}

public void run()
{
	ToastUtil.showMessage(this.owner.myact, this.message);
}
}
