// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation: a location fix. None is ever made here,
// so this only gives the shape the listeners read.
package com.baidu.location;

public class BDLocation {
    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }

    public String getPoiList() {
        return null;
    }
}
