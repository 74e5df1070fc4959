/* Part of the API stand-in (see ApiServer): an answer sent as it is (a page, an image, a plain string). */
package com.nornetia.stub.api;

import java.nio.charset.StandardCharsets;

public final class Raw {
    public final String contentType;
    public final byte[] body;
    public int status;

    public Raw(String contentType, byte[] body) {
        this.contentType = contentType;
        this.body = body;
    }

    public static Raw text(String contentType, String text) {
        return new Raw(contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    public static Raw page(String title, String bodyHtml) {
        return text("text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + bodyHtml + "</body></html>");
    }
}
