/*
 * On the main thread, gives a non-null sync result map to MessageStore.notifyMessagesLoaded and
 * then signals the batch listener held by the originating SyncTask.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.imlib.listener.MessageBatchCallback;
import com.veltabex.lib.imsmacklib.manager.MessageStore;

import java.util.Map;

class SyncNotifyTask implements Runnable{

    final SyncCallback owner;
    final Object result;

    SyncNotifyTask(SyncCallback owner, Object result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result means the batch had no usable chat messages, so only the listener is told.
        if(result!=null){
            MessageStore.getInstance().notifyMessagesLoaded((Map) result);
        }
        MessageBatchCallback callback = owner.task.listener;
        if(callback!=null){
            callback.onSuccess();
        }
    }
}
