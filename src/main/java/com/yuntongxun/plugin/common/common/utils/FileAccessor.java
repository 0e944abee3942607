/*
 * Folders the plug-ins write to on external storage.
 */
package com.yuntongxun.plugin.common.common.utils;

import android.os.Environment;

import java.io.File;

public class FileAccessor {

    /** Where the call recordings of the microphone, playout and sent voice go. */
    public static final String EXPORT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "voip" + File.separator + "export";

    /** Where the pictures of messages (a shared page's image) go. */
    public static final String IMESSAGE_IMAGE = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "voip" + File.separator + "image";
}
