// Stand-in for the Umeng update SDK's com.umeng.update.UpdateResponse: a found update (none is ever found here).
package com.umeng.update;

public class UpdateResponse {
    public String version;
}
