/*
 * Stores two user preferences, a reading mode and an upload mode, as integer codes in the private
 * "personalSettings" SharedPreferences file. Each enum converts between constants and codes
 * through getValue and fromValue. Each also offers a display-label map that is built lazily on
 * first use and cached in a static field. The save and get methods persist and restore the codes,
 * and fall back to a default when nothing has been saved.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.TreeMap;

public class PersonalSettings {

    /**
     * 阅读模式
     */
    public static enum ReadMode {

        /**
         * These codes are what gets persisted, so changing them makes previously saved values map
         * to a different mode or to null.
         */
        Intelligent(1), High(2), Low(3), Close(4);

        private int value;

        private ReadMode(int value)
        {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        

        /**
         * Returns null for any code outside 1 to 4, so callers that read stored values must handle
         * null.
         */
        public static ReadMode fromValue(int value) {
            switch (value) {
            case 1:
                return Intelligent;
            case 2:
                return High;
            case 3:
                return Low;
            case 4:
                return Close;
            default:
                return null;
            }
        }

        public int getCode() {
            return value;
        }

        private static Map<ReadMode, String> labelCache = null;

        public String getLabel() {

            // Round-trips through fromValue, which returns this same constant, then looks up the
            // cached label.
            return getLabels().get(ReadMode.fromValue(this.value));
        }

        /**
         * The TreeMap is ordered by readModeComparator, so iteration runs Intelligent, High, Low,
         * Close by code. The map is created once, and the same mutable instance is returned
         * afterwards, so any change a caller makes to it is seen by every later call.
         */
        public static Map<ReadMode, String> getLabels() {
            if (labelCache == null) {
                Map<ReadMode, String> labels = new TreeMap<ReadMode, String>(readModeComparator);
                {
                    labels.put(ReadMode.Intelligent, "\u667a\u80fd\u4f18\u5316");
                    labels.put(ReadMode.High, "\u9ad8");
                    labels.put(ReadMode.Low, "\u4f4e");
                    labels.put(ReadMode.Close, "\u5173\u95ed");
                }
                labelCache = labels;
            }
            return labelCache;
        }// end getLabels()
    }

    /**
     * 上传模式
     */
    public static enum UploadMode {

        High(1), Middle(2), Low(3);

        private int value;

        private UploadMode(int value)
        {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        

        /**
         * Returns null for any code outside 1 to 3.
         */
        public static UploadMode fromValue(int value) {
            switch (value) {
            case 1:
                return High;
            case 2:
                return Middle;
            case 3:
                return Low;
            default:
                return null;
            }
        }

        private static Map<UploadMode, String> labelCache = null;

        public String getLabel() {

            return getLabels().get(UploadMode.fromValue(this.value));
        }

        /**
         * Built once and reused in the same way as ReadMode.getLabels, with key order taken from
         * uploadModeComparator.
         */
        public static Map<UploadMode, String> getLabels() {
            if (labelCache == null) {
                Map<UploadMode, String> labels = new TreeMap<UploadMode, String>(uploadModeComparator);
                {
                    labels.put(UploadMode.High, "\u9ad8");
                    labels.put(UploadMode.Middle, "\u4e2d");
                    labels.put(UploadMode.Low, "\u4f4e");
                }
                labelCache = labels;
            }
            return labelCache;
        }// end getLabels()
    }

    private static String readModeKey = "readMode";
    private static String uploadModeKey = "uploadMode";

    /**
     * These comparators are shared by the label maps of both enums to order their keys.
     */
    private static ReadModeComparator readModeComparator = new ReadModeComparator();
    private static SortableComparator uploadModeComparator = new SortableComparator();

    /**
     * 保存阅读模式设置
     * @param context
     * @param readMode
     */
    public static void saveReadMode(Context context, ReadMode readMode) {
        // commit writes synchronously and its boolean result is ignored. A null readMode throws
        // NullPointerException at getValue.
        SharedPreferences.Editor editor = context.getSharedPreferences("personalSettings", Context.MODE_PRIVATE).edit();
        editor.putInt(readModeKey, readMode.getValue());
        editor.commit();
    }

    /**
     * Defaults to Intelligent when nothing has been saved; an unknown stored code returns null.
     */
    public static ReadMode getReadMode(Context context) {
        int value = context.getSharedPreferences("personalSettings", Context.MODE_PRIVATE).getInt(readModeKey,
                ReadMode.Intelligent.getValue());
        return ReadMode.fromValue(value);
    }

    public static void saveUploadMode(Context context, UploadMode uploadMode) {
        SharedPreferences.Editor editor = context.getSharedPreferences("personalSettings", Context.MODE_PRIVATE).edit();
        editor.putInt(uploadModeKey, uploadMode.getValue());
        editor.commit();
    }

    /**
     * Defaults to Middle when nothing has been saved; an unknown stored code returns null.
     */
    public static UploadMode getUploadMode(Context context) {
        int value = context.getSharedPreferences("personalSettings", Context.MODE_PRIVATE).getInt(uploadModeKey,
                UploadMode.Middle.getValue());
        return UploadMode.fromValue(value);
    }

}
