package com.nornetia.fo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.nornetia.fo.jpush.MyJPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** A pushed message: a web page message becomes a notification that opens the page; a message-module one while the
 * main screen is up gives none. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private static void push(Application app, String id, String extras) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_MSG_ID, id);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, "hello");
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        new MyJPushReceiver().onReceive(app, intent);
    }

    @Test
    public void webPageMessageNotifiesAndModuleMessageWhileRunningDoesNot() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        push(app, "m1", "{\"content_typecode\":\"2\",\"page_url\":\"http://127.0.0.1/web/news\",\"page_title\":\"News\"}");
        Notification n = shadowOf(nm).getNotification(1);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(BaseWebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://127.0.0.1/web/news", open.getStringExtra("web_url"));
        assertEquals("hello", shadowOf(n).getContentText().toString());

        nm.cancelAll();
        MainActivity.isStopped = false;
        try {
            push(app, "m2", "{\"content_typecode\":\"1\",\"app_moduleId\":\"2001\"}");
            assertNull(shadowOf(nm).getNotification(1));
        } finally {
            MainActivity.isStopped = true;
        }
    }
}
