/*
 * A Handler that passes messages to onMessageReceived only while its target is still reachable. It
 * holds the target through a WeakReference, so pending messages do not keep the target alive.
 */
package com.albetia.hhbaseutils.model;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.albetia.hhbaseutils.LogUtils;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceHandler<T> extends Handler {
    private static final String TAG = "A";
    private WeakReference<T> reference;
    public WeakReferenceHandler(T t){
        super();
        reference = new WeakReference<T>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LogUtils.log(TAG, "reference is:" + reference.get());
        if (reference.get() == null) {
            return;
        }
        // A Fragment target whose getContext is null, as after detaching, is skipped too, so
        // onMessageReceived can rely on a non-null context.
        if (reference.get() instanceof Fragment && ((Fragment) reference.get()).getContext() == null) {
            return;
        }
        onMessageReceived(msg);
    }

    public abstract void onMessageReceived(Message msg);
}
