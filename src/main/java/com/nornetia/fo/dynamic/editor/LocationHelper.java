/*
 * Creates a location client for periodic fixes and attaches a listener for its results. The
 * constructor builds the client from the given context, applies the GPS, address,
 * coordinate-system, interval and cache options, and then registers a LocationReceiver.
 */
package com.nornetia.fo.dynamic.editor;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    private Context context;
    private LocationClient client;
    private LocationReceiver receiver;

    /**
     * All setup runs inside the constructor, so the client and listener exist as soon as the
     * helper is built.
     */
    public LocationHelper(Context context) {
        this.context = context;
        this.initLocation();
    }

    private void initLocation(){
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setAddrType("detail");//返回的定位结果包含地址信息
        option.setCoorType("gcj02");//返回的定位结果使用gcj02坐标系
        option.setScanSpan(5000);//设置发起定位请求的间隔时间为5000ms
        option.disableCache(true);//禁止启用缓存定位
        client.setLocOption(option);
        receiver = new LocationReceiver();
        client.registerLocationListener(receiver);
    }

    /**
     * An inner, non-static class, so each receiver belongs to its LocationHelper; the client
     * delivers each BDLocation it reports here.
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            location.getLatitude();
            location.getLongitude();
            location.getPoiList();
        }
    }
}
