/*
 * Forwards the outcome of a POST request to a network-status callback. Success and failure both
 * hand the raw response map to the same callback, so the receiver has to tell them apart from the
 * map's contents.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.callback.my_checkNetworkStatusCallback;

import java.util.Map;

final class GamePlus$1 extends GLPostRequest
{
    final my_checkNetworkStatusCallback callback;

	GamePlus$1(String s, String s1, String s2, my_checkNetworkStatusCallback mycheckNetworkStatusCallback1)
    {
		super(s, s1, s2);
		callback=mycheckNetworkStatusCallback1;
    }
	protected void onSuccess(Map<?, ?> map)
    {
		callback.callback(map);
    }
	protected void onFailure(Map<?, ?> map)
    {
		callback.callback(map);
    }
}
