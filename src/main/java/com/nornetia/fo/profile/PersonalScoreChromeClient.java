package com.nornetia.fo.profile;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

class PersonalScoreChromeClient extends WebChromeClient {
    final PersonalScoreActivity activity;

    PersonalScoreChromeClient(PersonalScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,
                                         WebStorage.QuotaUpdater quotaUpdater) {
        // Doubles the quota already in use, e.g. 5 MB used gives 10 MB, but never less than usage plus the space needed.
        quotaUpdater.updateQuota(Math.max(totalUsedQuota * 2, totalUsedQuota + spaceNeeded));
    }
}
