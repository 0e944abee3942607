package com.taltetec.safetycontrol.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of the app on the SD card: the folder DCIM/1安全监督/ keeps the videos it records and the
 * head photos it crops (the "video cache" of the me tab).
 */
public class FileUtils {

    private static final long SEVEN_DAYS = 7L * 24 * 60 * 60 * 1000;

    private static String sdPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/1安全监督/";
    }

    /**
     * Whether the file or folder of that name exists in the app's folder.
     */
    public static boolean isFileExist(String fileName) {
        return new File(sdPath() + fileName).exists();
    }

    /**
     * Makes the folder of that name (with its parents) in the app's folder.
     */
    public static void createSDDir(String dirName) throws IOException {
        File dir = new File(sdPath() + dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
    }

    /**
     * The path, without extension, of a new recording of the module in the app's folder.
     */
    public static String getUploadVideoFile(Context context, String module) {
        File dir = new File(sdPath());
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        return new File(dir, module + "_" + time).getPath();
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void delteFiles(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delteFiles(child);
            }
        }
        file.delete();
    }

    /**
     * Deletes everything in the folder; false when there was nothing to delete.
     */
    public static boolean deleteDirectory(String path) {
        File[] children = new File(path).listFiles();
        if (children == null || children.length == 0) {
            return false;
        }
        for (File child : children) {
            delteFiles(child);
        }
        return true;
    }

    /**
     * Deletes the files in the folder that were last changed more than seven days ago.
     */
    public static void delete7DaysDirectory(String path) {
        File[] children = new File(path).listFiles();
        if (children == null) {
            return;
        }
        long before = System.currentTimeMillis() - SEVEN_DAYS;
        for (File child : children) {
            if (child.lastModified() < before) {
                delteFiles(child);
            }
        }
    }
}
