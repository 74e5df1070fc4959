/*
 * Names the custom permission string for push messages as a constant.
 */
package com.nornetia.fo;

public final class PushPermissions {
    public static final class PushPermission{
        public static final String MESSAGE_PERMISSION = "com.nornetia.fo.permission.JPUSH_MESSAGE";
    }
}
