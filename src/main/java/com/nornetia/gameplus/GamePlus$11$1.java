/*
 * Runnable posted to the UI thread, so the payment AsyncTask is created and executed there. It
 * carries the order string and the SDK order id.
 */
package com.nornetia.gameplus;

class GamePlus$11$1 implements Runnable {
	final GamePlus$11 outer;
	final String orderInfo;
	final String order_id;

	GamePlus$11$1(GamePlus$11 outer1, String s, String s1) {
		super();
		outer = outer1;
		orderInfo = s;
		order_id = s1;
	}

	public void run() {
		(new GamePlus$11$1$1(this)).execute(new String[0]);
	}
}
