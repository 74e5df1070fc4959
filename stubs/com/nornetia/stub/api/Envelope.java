/* Part of the API stand-in (see ApiServer): the app's answer envelope, field names as the app reads them. */
package com.nornetia.stub.api;

public final class Envelope {
    public int ReturnCode;
    public String Message;
    public Object ReturnObject;

    public static Envelope ok(Object value) {
        return of(0, "ok", value);
    }

    public static Envelope fail(int code, String message) {
        return of(code, message, null);
    }

    public static Envelope of(int code, String message, Object value) {
        Envelope e = new Envelope();
        e.ReturnCode = code;
        e.Message = message;
        e.ReturnObject = value;
        return e;
    }
}
