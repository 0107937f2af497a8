package com.zenvirix.jiaotadian.constant;

import com.zs.demo.downloadfile.DownloadFiles;

/**
 * Folders the app writes to.
 */
public class AppPaths {
    /**
     * Downloaded user files go here (the download manager's folder); ends with a separator so a file
     * name can be appended.
     */
    public static final String DOWNLOAD_PATH = DownloadFiles.saveDir;
}
