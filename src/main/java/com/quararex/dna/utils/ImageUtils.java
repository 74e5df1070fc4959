/*
 * Builds file names for image variants and picks upload size limits. getQualityFileName inserts an
 * underscore suffix before the extension. For several flags that suffix comes from
 * resolveQualitySuffix, which chooses the base index or index + 1 from the read mode and, in
 * intelligent mode, from the network speed. The last chosen quality is kept in a static field and
 * in CacheStore under "former_image_quality". getImageSizeLimit maps the upload mode to a byte
 * count.
 */
package com.quararex.dna.utils;

import android.content.Context;

import com.quararex.dna.cache.CacheStore;

public class ImageUtils
{
    /**
     * Shared by all callers in the process. A value of 0 makes the next resolveQualitySuffix call
     * reload it from CacheStore, 1 marks the plain index suffix and 2 marks the index + 1 suffix.
     */
    private static int      imageQuality        = 0;

    /**
     * Powers of two: 1 << 20 is 1048576 bytes and 1 << 17 is 131072.
     */
    public static final long SIZE_1M   = 1 << 20; // 1M
    public static final long SIZE_512K = 1 << 19; // 512k
    public static final long SIZE_256K = 1 << 18; // 256k
    public static final long SIZE_128K = 1 << 17; // 128k

    /**
     * 给图片名字后面加上序号
     */
    public static String appendIndexToName(String fileName, int index)
    {
        String result = null;
        try {
            // Example: "a.jpg" with index 2 gives "a_2.jpg". A name without a dot makes substring
            // throw on index -1, so the name comes back unchanged. A null name throws at
            // lastIndexOf and null is returned.
            int dotIndex = fileName.lastIndexOf(".");
            result = new StringBuilder(fileName.substring(0, dotIndex)).append("_").append(index).append(fileName.substring(dotIndex))
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result != null ? result : fileName;
    }

    /**
     * 获得图片不同尺寸的命名
     */
    public static String getQualityFileName(Context context, String orginFileName, int flag)
    {
        String newName = null;
        try {
            // Both a null name and a leading dot yield dotIndex 0, which fails the dotIndex > 0
            // check, so the original name is returned.
            int dotIndex = orginFileName != null ? orginFileName.lastIndexOf(".") : 0;
            if (dotIndex > 0) {
                // Flags 1, 3, 6, 7 and 8 take a mode-dependent suffix, and flags 6 and 8 ask for
                // indexes 5 and 9. With ReadMode High, flag 1 turns "a.jpg" into "a_1.jpg", and
                // with Low into "a_2.jpg". An empty suffix sets newName to "", and that is
                // returned instead of the original name.
                if (flag == 1) {
                    String suffix = resolveQualitySuffix(context, 1);
                    newName = "".equals(suffix) ? "" : new StringBuilder(orginFileName.substring(0, dotIndex)).append("_").append(suffix)
                            .append(orginFileName.substring(dotIndex)).toString();
                } else if (flag == 6) {
                    String suffix = resolveQualitySuffix(context, 5);
                    newName = "".equals(suffix) ? "" : new StringBuilder(orginFileName.substring(0, dotIndex)).append("_").append(suffix)
                            .append(orginFileName.substring(dotIndex)).toString();
                } else if (flag == 3) {
                    String suffix = resolveQualitySuffix(context, 3);
                    newName = "".equals(suffix) ? "" : new StringBuilder(orginFileName.substring(0, dotIndex)).append("_").append(suffix)
                            .append(orginFileName.substring(dotIndex)).toString();
                } else if (flag == 6) {
                    String suffix = resolveQualitySuffix(context, 5);
                    newName = "".equals(suffix) ? "" : new StringBuilder(orginFileName.substring(0, dotIndex)).append("_").append(suffix)
                            .append(orginFileName.substring(dotIndex)).toString();
                } else if (flag == 7) {
                    String suffix = resolveQualitySuffix(context, 7);
                    newName = "".equals(suffix) ? "" : new StringBuilder(orginFileName.substring(0, dotIndex)).append("_").append(suffix)
                            .append(orginFileName.substring(dotIndex)).toString();
                } else if (flag == 8) {
                    String suffix = resolveQualitySuffix(context, 9);
                    newName = "".equals(suffix) ? "" : new StringBuilder(orginFileName.substring(0, dotIndex)).append("_").append(suffix)
                            .append(orginFileName.substring(dotIndex)).toString();
                } else if (flag == 4) {
                    // Flags 4, 5 and 9 use fixed suffixes: "a.jpg" becomes "a_1.jpg" for flags 4
                    // and 9 and "a_2.jpg" for flag 5.
                    newName = new StringBuilder(orginFileName.substring(0, dotIndex)).append("_1").append(orginFileName.substring(dotIndex))
                            .toString();
                } else if (flag == 5) {
                    newName = new StringBuilder(orginFileName.substring(0, dotIndex)).append("_2").append(orginFileName.substring(dotIndex))
                            .toString();
                } else if (flag == 9) {
                    newName = new StringBuilder(orginFileName.substring(0, dotIndex)).append("_1").append(orginFileName.substring(dotIndex))
                            .toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unhandled flag, a name with no usable dot or a caught exception leaves newName null,
        // so the original name is returned.
        return newName != null ? newName : orginFileName;
    }

    /**
     * 获得根据当前的网络后面添加的序号
     */
    private static String resolveQualitySuffix(Context context, int index)
    {
        // quality starts at 2 and stays 2 only on the index + 1 paths. Every other path sets it to
        // 1.
        int quality = 2;
        String suffix = "";

        // 载入用户上次设置的
        if (imageQuality == 0) {
            // Loaded while the field is still 0. The loaded value is read only when intelligent
            // mode sees a network that is neither fast nor slow.
            imageQuality = CacheStore.getInstance(context).getInt("former_image_quality");
        }
        suffix = index + "";
        PersonalSettings.ReadMode readMode = PersonalSettings.getReadMode(context);
        // With index 1: Low gives "2", High gives "1", Close gives "", and a null or unmatched
        // mode gives "1".
        if (readMode == PersonalSettings.ReadMode.Low) {
            suffix = (index + 1) + "";
        }
        else if (readMode == PersonalSettings.ReadMode.High) {
            suffix = index + "";
            quality = 1;
        }
        else if (readMode == PersonalSettings.ReadMode.Intelligent) {
            // Intelligent mode: a fast network gives the index and a slow one gives index + 1.
            // Otherwise a saved quality of 1 gives the index, 2 gives index + 1, and any other
            // value falls back to the index.
            if (NetworkUtils.isFastNetwork(context)) {
                suffix = index + "";
                quality = 1;
            }
            else if (NetworkUtils.isSlowNetwork(context)) {
                suffix = (index + 1) + "";
            }
            else {
                ToastUtils.log("ImageUtil", "读取上次设置的图片质量 quality:" + imageQuality);
                if (imageQuality == 1) {
                    suffix = index + "";
                    quality = 1;
                }
                else if (imageQuality == 2) {
                    suffix = (index + 1) + "";
                }
                else {
                    quality = 1;
                }
            }
        }
        else if (readMode == PersonalSettings.ReadMode.Close) {
            suffix = "";
            quality = 1;
        }
        else {
            quality = 1;
        }

        // 保存本次的
        if (imageQuality != quality) {
            imageQuality = quality;
            // 保存设置的质量
            CacheStore.getInstance(context).putInt("former_image_quality", imageQuality);
            ToastUtils.log("ImageUtil", "保存新的上次设置的图片质量 quality:" + imageQuality);
        }

        return suffix;
    }

    public static long getImageSizeLimit(Context context, int imageFlag)
    {
        // Middle, null and any unmatched mode keep the 256K default (262144 bytes). High raises
        // the limit to 512K and Low lowers it to 128K. The result depends only on the upload mode.
        long bytes = SIZE_256K;
        PersonalSettings.UploadMode uploadMode = PersonalSettings.getUploadMode(context);
        if (uploadMode == PersonalSettings.UploadMode.High) {
            bytes = SIZE_512K;
        }
        else if (uploadMode == PersonalSettings.UploadMode.Middle) {
        }
        else if (uploadMode == PersonalSettings.UploadMode.Low) {
            bytes = SIZE_128K;
        }

        return bytes;
    }
}
