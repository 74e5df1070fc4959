/*
 * Part of the API stand-in (see ApiServer): the images the app loads and the files it uploads.
 * GET /img/<name>.png?w=&h= answers a placeholder PNG made here (one solid colour, from the name);
 * upload routes call keep(...) and the kept bytes are served back from /files/<id> (and its quality variants
 * /files/<id>_<n>.<ext>).
 */
package com.nornetia.stub.api;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class FileRoutes {
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<String, byte[]>();

    private FileRoutes() {
    }

    static void register(ApiServer s) {
        s.route("/img/*", call -> {
            String name = call.path.substring("/img/".length());
            return new Raw("image/png", png(name, call.intParam("w", 64), call.intParam("h", 64)));
        });
        s.route("/files/*", call -> {
            String name = call.path.substring("/files/".length());
            byte[] data = FILES.get(name);
            if (data == null) {
                // A quality variant (ImageUtils.getQualityFileName: "<name>_<n>.<ext>") is served from the kept file.
                data = FILES.get(name.replaceFirst("_\\d+(\\.[^.]+)$", "$1"));
            }
            if (data == null) {
                Raw missing = Raw.text("text/plain", "not found");
                missing.status = 404;
                return missing;
            }
            return new Raw(data.length > 3 && data[1] == 'P' && data[2] == 'N' ? "image/png" : "image/jpeg", data);
        });
    }

    /** Keeps uploaded bytes; returns the full URL they are served back from. */
    public static String keep(ApiServer s, byte[] data, String extension) {
        String id = s.store.nextId() + "." + extension;
        FILES.put(id, data);
        return s.base() + "/files/" + id;
    }

    /** A URL of a placeholder image of this server. */
    public static String imageUrl(ApiServer s, String name) {
        return s.base() + "/img/" + name + ".png";
    }

    static byte[] png(String name, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
