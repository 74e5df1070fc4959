// Stand-in for the Umeng social SDK's com.umeng.socialize.bean.SocializeEntity: the shared item's record.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
