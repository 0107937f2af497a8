/*
 * Static guards that throw at once, a NullPointerException for a null argument or an
 * IllegalStateException off the main thread.
 */
package com.zenvirix.jiaotadian.click;

import android.os.Looper;

/**
 * 参数和线程检查
 */
final class Preconditions {

    /**
     * Private, so the class only offers static checks.
     */
    private Preconditions() {
    }

    static void checkNotNull(Object value, String message) {
        if (value == null) {
            // The caller's message becomes the exception text.
            throw new NullPointerException(message);
        }
    }

    /** 点击监听只能在主线程设置 */
    static void checkMainThread() {
        // On a thread with no Looper, myLooper() gives null, which differs from the main looper,
        // so that thread fails too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Expected to be called on the main thread but was "
                    + Thread.currentThread().getName());
        }
    }
}
