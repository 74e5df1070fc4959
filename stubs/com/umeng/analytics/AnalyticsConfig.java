// Stand-in for the Umeng analytics SDK's com.umeng.analytics.AnalyticsConfig: the channel reported with the
// statistics (none are sent here).
package com.umeng.analytics;

public class AnalyticsConfig {
    public static void setChannel(String channel) {
    }
}
