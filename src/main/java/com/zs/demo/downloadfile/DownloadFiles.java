/*
 * Picks the download root once, when the class loads, and derives saveDir beneath it.
 * DownloadManager writes files into saveDir, and deleteFile removes them from there. Callers
 * therefore pass a bare file name, which is appended to saveDir.
 */
package com.zs.demo.downloadfile;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.albetia.hhbaseutils.FileUtils;

import java.io.File;

public class DownloadFiles {

    /**
     * Uses external storage when FileUtils reports a mounted card, otherwise a fixed app-data
     * path. Both results end with a slash, so saveDir and file names can be appended directly.
     */
    @SuppressLint("SdCardPath")
    private static String buildRootDir(){
        // 在这里我们判断一下是否挂载了SD卡
        if (FileUtils.isSdCardMounted()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/JiaoTaDian/";
        } else {
            return "/data/data/com.zenvirix.jiaotadian/JiaoTaDian/";
        }
    }

    public static final String rootDir = buildRootDir();
    public static final String saveDir = rootDir + "saveFiles/";



    /**
     * Returns true only when saveDir + fileName exists as a regular file and the delete call
     * raised no SecurityException. A directory or a missing name gives false.
     */
    public static boolean deleteFile(String fileName) {
        boolean deleteSuccess = false;                //开始删除标识
        SecurityManager checker = new SecurityManager();//安全管理器
        File file = new File(saveDir + fileName);
        if (file.exists()) {
            checker.checkDelete(file.toString());
            if (file.isFile()) {
                try {
                    file.delete();
                    deleteSuccess = true;
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
        return deleteSuccess;
    }

}
