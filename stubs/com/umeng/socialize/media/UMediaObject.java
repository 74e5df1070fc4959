// Stand-in for the Umeng social SDK's com.umeng.socialize.media.UMediaObject: something that can be shared.
package com.umeng.socialize.media;

public interface UMediaObject {
}
