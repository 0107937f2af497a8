/*
 * Plain file-system helpers with no shared state: copyFile streams a regular file to a new path
 * after creating the target's folders, createDirectory makes a folder tree, and isSdCardMounted
 * reports whether external storage is available.
 */
package com.albetia.hhbaseutils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class FileUtils {

    /**
     * 复制文件，目标所在目录不存在时先创建；成功返回true
     */
    public static boolean copyFile(String sourcePath, String targetPath) {
        File source = new File(sourcePath);
        // Directories and missing paths fail here, before any target folder is created.
        if (!source.isFile()) {
            return false;
        }
        File target = new File(targetPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Opening the target replaces any existing content; try-with-resources closes both streams
        // even when a read or write throws.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            LogUtils.e("FileUtils", "copyFile", e);
            return false;
        }
    }

    /**
     * 创建目录（含上级目录），已存在或创建成功返回true
     */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        // A path that already exists as a regular file is neither a directory nor creatable, so it
        // returns false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 外部存储是否可用
     */
    public static boolean isSdCardMounted() {
        // A read-only mount reports a different state, so it counts as unavailable here.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
