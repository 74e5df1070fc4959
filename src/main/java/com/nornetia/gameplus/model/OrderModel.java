package com.nornetia.gameplus.model;

import com.nornetia.gameplus.util.EncoderUtil;

import java.io.Serializable;

/**
 * An in-game order sent to the pay platform.
 */
public class OrderModel implements Serializable {
	private String orderid = "";
	private String areaid = "";
	private String productid = "";
	private String itemname = "";
	private String money = "";
	private String extend = "";

	public void setOrderid(String orderid) { this.orderid = orderid; }
	public void setAreaid(String areaid) { this.areaid = areaid; }
	public void setProductid(String productid) { this.productid = productid; }
	public void setItemname(String itemname) { this.itemname = itemname; }
	public void setMoney(String money) { this.money = money; }
	public void setExtend(String extend) { this.extend = extend; }

	/** The fields as signed: raw values. */
	public String getString() {
		return "orderid=" + orderid + "&areaid=" + areaid + "&productid=" + productid + "&itemname=" + itemname
				+ "&money=" + money + "&extend=" + extend;
	}

	/** The fields as sent: encoded values. */
	public String getEncodeString() {
		return "orderid=" + EncoderUtil.encode(orderid) + "&areaid=" + EncoderUtil.encode(areaid) + "&productid="
				+ EncoderUtil.encode(productid) + "&itemname=" + EncoderUtil.encode(itemname) + "&money="
				+ EncoderUtil.encode(money) + "&extend=" + EncoderUtil.encode(extend);
	}
}
