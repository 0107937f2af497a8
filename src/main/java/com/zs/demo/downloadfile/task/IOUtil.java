/*
 * Closes streams in the order given and skips nulls. An IOException from one close is only
 * printed, so the streams after it are still closed.
 */
package com.zs.demo.downloadfile.task;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流
 */
class IOUtil {

    /**
     * 依次关闭，为null的跳过，关闭出错只打印
     */
    static void closeAll(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
