package com.zenvirix.jiaotadian.constant;

import android.os.Environment;

import java.io.File;

/**
 * Folders the app writes to.
 */
public class AppPaths {
    /**
     * Downloaded user files go here; ends with a separator so a file name can be appended.
     */
    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "jiaotadian" + File.separator + "download" + File.separator;
}
