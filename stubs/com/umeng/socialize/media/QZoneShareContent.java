// Stand-in for the Umeng social SDK's com.umeng.socialize.media.QZoneShareContent.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
