/*
 * Static helpers for app assets: one tests whether an asset can be opened as a file descriptor,
 * and the other reads an asset as UTF-8 lines.
 */
package com.quararex.common.emoji.b;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 检查资源文件的有效性
 */
public class AssetChecker {
    /**
     * 检查本地资源文件是否有效
     * 
     * @param context
     * @param file
     * @return
     */
    public static boolean isAssetValid(Context context, String file) {
        boolean result = false;
        AssetFileDescriptor fd = null;
        try {
            // When the asset cannot be opened, openFd throws an IOException, which is caught and
            // yields false.
            fd = context.getAssets().openFd(file);
            if (fd.getFileDescriptor().valid()) {
                return true;
            }
            
            fd.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early true return, so the descriptor is closed
            // before the method exits.
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return result;
    }
    
    /**
     * 按行读取资源文件
     * 
     * @param context
     * @return
     */
    public static List<String> readAssetLines(Context context) {
        InputStream is = null;
        BufferedReader in = null;
        List<String> lines = new ArrayList<String>();
        
        try {
            is = context.getResources().getAssets().open("");
            in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                lines.add(line);
            }
            
        } catch (IOException e) {
            // On a read failure, the lines collected so far are returned, which may be none.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    // Closing the reader also closes the wrapped stream.
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return lines;
    }
}
