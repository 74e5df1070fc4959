package com.quararex.dna.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The app's folders on the shared storage, and saving files into them. */
public class FileUtils {

    private static File dir(String name) {
        File dir = new File(getStorageDirectory(), name);
        dir.mkdirs();
        return dir;
    }

    public static String getStorageDirectory() {
        File dir = new File(Environment.getExternalStorageDirectory(), "fo");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getImageDir() {
        return dir("images").getAbsolutePath();
    }

    public static String getPhotoDir() {
        return getImageDir();
    }

    public static File getImageCacheDir() {
        return dir("cache/images");
    }

    /** A name from the current time, e.g. 20261217_051500_123. */
    public static String generateFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    public static String newFileName() {
        return generateFileName();
    }

    public static File createTempImageFile() {
        return new File(getImageDir(), generateFileName() + ".jpg");
    }

    /**
     * Writes the bitmap (JPEG, or PNG for a .png name) into the image folder. A failed save deletes
     * the file, so callers check exists() on the result.
     */
    public static File saveBitmap(Bitmap bitmap, String fileName) {
        File file = new File(getImageDir(), fileName);
        boolean saved;
        try (FileOutputStream out = new FileOutputStream(file)) {
            saved = bitmap.compress(fileName.toLowerCase(Locale.US).endsWith(".png") ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        if (!saved) {
            file.delete();
        }
        return file;
    }

    public static File saveBytes(byte[] data, String fileName) {
        File file = new File(getImageDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
        return file;
    }

    /** Tells the media scanner about a new file so that the gallery shows it. */
    public static void scanFile(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    public static void scanMediaFile(Context context, String path) {
        scanFile(context, path);
    }

    /** Size in bytes of a file, or of everything in a folder. */
    public static long getSize(File file) {
        if (file.isDirectory()) {
            long size = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += getSize(child);
                }
            }
            return size;
        }
        return file.length();
    }
}
