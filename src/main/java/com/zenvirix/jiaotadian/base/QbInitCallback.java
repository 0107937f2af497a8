/*
 * Receives the QbSdk pre-init callbacks for the application; it only logs whether view
 * initialisation succeeded and does nothing when core initialisation finishes.
 */
package com.zenvirix.jiaotadian.base;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

class QbInitCallback implements QbSdk.PreInitCallback {
    final AlbetiaApplication application;

    QbInitCallback(AlbetiaApplication application) {
        this.application = application;
    }

    @Override
    public void onViewInitFinished(boolean success) {
        // x5內核初始化完成的回调，为true表示x5内核加载成功
        Log.d("app", " onViewInitFinished is " + success);
    }

    @Override
    public void onCoreInitFinished() {

    }

}
