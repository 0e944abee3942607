/*
 * Writes a picture to a file (JPEG), making its folder; nothing is written for no picture.
 */
package com.yuntongxun.plugin.common.common.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    private static final String TAG = "RongXin.BitmapUtil";

    public static void saveBitmapToLocalSDCard(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtil.e(TAG, "cannot write " + path + ": " + e.getMessage());
        }
    }
}
