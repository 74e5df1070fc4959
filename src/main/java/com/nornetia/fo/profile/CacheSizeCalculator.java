/*
 * Sums the sizes of the image loader's disk-cache files and reports the growing total to the
 * settings screen as what-1 messages through its handler.
 */
package com.nornetia.fo.profile;

import android.os.Message;

import com.quararex.dna.utils.FileUtils;

import java.io.File;
import java.math.BigDecimal;

class CacheSizeCalculator implements Runnable {
    final SettingActivity activity;

    CacheSizeCalculator(SettingActivity paramSettingActivity) {
        activity = paramSettingActivity;
    }

    public void run() {
        File[] arrayOfFile = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().getDirectory().listFiles();
        long l = 0L;
        // listFiles gives null when the directory can't be listed, and an empty directory loops
        // zero times; in both cases no message is sent and the label keeps its old text.
        if (arrayOfFile != null) {
            int i = arrayOfFile.length;
            for (int j = 0; j < i; j++) {
                l += FileUtils.getSize(arrayOfFile[j]);
                // running total in megabytes, reported after each file
                BigDecimal localBigDecimal = new BigDecimal(l / 1048576.0F).setScale(2, 4);
                Message localMessage = new Message();
                localMessage.what = 1;
                // Rounding mode 4 is half-up, so a total of 1572864 bytes becomes 1.50 and is sent
                // as "1.50M".
                localMessage.obj = (localBigDecimal + "M");
                activity.handler.sendMessage(localMessage);
            }
        }
    }
}
