// Stand-in for the Umeng update SDK's com.umeng.update.UmengUpdateListener: the result of an update check
// (status 0 = update, 1 = none, 2 = update but no Wi-Fi, 3 = timed out).
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
