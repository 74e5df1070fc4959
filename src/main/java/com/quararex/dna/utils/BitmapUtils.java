package com.quararex.dna.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** Decoding, rotating and encoding pictures within a memory budget. */
public class BitmapUtils {

    /** The smallest power-of-two sample size that keeps the decoded ARGB pixels within maxBytes. */
    private static int sampleSize(int width, int height, long maxBytes) {
        int sample = 1;
        while (maxBytes > 0 && (long) (width / sample) * (height / sample) * 4 > maxBytes) {
            sample *= 2;
        }
        return sample;
    }

    public static Bitmap decodeSampledByMaxSize(Context context, String path, long maxBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxBytes);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeBitmap(Context context, String path, long maxBytes) {
        return decodeSampledByMaxSize(context, path, maxBytes);
    }

    public static Bitmap decodeBitmapLimited(Context context, String path, long maxBytes) {
        return decodeSampledByMaxSize(context, path, maxBytes);
    }

    /** Decodes the file taking every scale-th pixel. */
    public static Bitmap decodeFile(Context context, String path, int scale) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, scale);
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeResourceSafe(Context context, int resId, long maxBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxBytes);
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** The file's path for a content:// or file:// picture URI. */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** The rotation in degrees that the picture's EXIF orientation asks for. */
    public static int readExifRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The file's bytes, at most maxBytes of them. */
    public static byte[] readBytes(String path, long maxBytes) {
        try (FileInputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while (out.size() < maxBytes && (n = in.read(buffer, 0, (int) Math.min(buffer.length, maxBytes - out.size()))) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] readFileBytesLimited(String path, long maxBytes) {
        return readBytes(path, maxBytes);
    }

    public static String readFileBase64Limited(String path, long maxBytes) {
        byte[] data = readBytes(path, maxBytes);
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encodeBase64WithFormat(Bitmap.CompressFormat format, Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static long getFileSize(String path) {
        return new File(path).length();
    }

    public static long getFileLength(String path) {
        return getFileSize(path);
    }

    public static long getBitmapByteSize(Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
