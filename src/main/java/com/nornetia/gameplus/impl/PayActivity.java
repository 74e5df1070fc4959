package com.nornetia.gameplus.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornetia.gameplus.model.OrderModel;

/**
 * Pay confirmation: shows the order (extra "orderData"); confirming hands it to event, which
 * places the order.
 */
public class PayActivity extends Activity {
	public interface PayEvent {
		void handlePayEvent(OrderModel orderModel);
	}

	public static PayEvent event;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final OrderModel order = (OrderModel) getIntent().getSerializableExtra("orderData");
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(this);
		text.setText(order == null ? "" : order.getString());
		root.addView(text);
		Button pay = new Button(this);
		pay.setText("确认支付");
		pay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (event != null && order != null) {
					event.handlePayEvent(order);
				}
				finish();
			}
		});
		root.addView(pay);
		Button cancel = new Button(this);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		root.addView(cancel);
		setContentView(root);
	}
}
