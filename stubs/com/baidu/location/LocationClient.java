// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient. No Baidu location service is available
// here, so no fix is ever made and the registered listeners are never called.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
    }
}
