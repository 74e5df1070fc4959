package com.quararex.gsk.utils;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

/** On each change of the SMS store, sends the newest message to the handler as an SmsInfo. */
public class YouYunSmsObserver extends ContentObserver {
    private final Handler handler;
    private final ContentResolver resolver;

    public YouYunSmsObserver(Handler handler, ContentResolver resolver) {
        super(handler);
        this.handler = handler;
        this.resolver = resolver;
    }

    @Override
    public void onChange(boolean selfChange) {
        Cursor c = resolver.query(YouYunSmsHelper.SMS_URI_ALL, new String[] { "address", "body", "date" }, null, null,
                "date desc");
        if (c == null) {
            return;
        }
        try {
            if (c.moveToFirst()) {
                handler.obtainMessage(0, new YouYunSmsHelper.SmsInfo(c.getString(0), c.getString(1), c.getString(2)))
                        .sendToTarget();
            }
        } finally {
            c.close();
        }
    }
}
