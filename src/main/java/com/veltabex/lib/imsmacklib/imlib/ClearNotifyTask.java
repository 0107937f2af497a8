/*
 * Runs on the main thread after a successful clear, sending a ResponseStatus with the cleared
 * conversation's type and target id through MessageStore's dispatchEvent.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.model.ResponseStatus;
import com.veltabex.lib.imsmacklib.manager.MessageStore;

class ClearNotifyTask implements Runnable{

    final ClearConversationTask task;

    ClearNotifyTask(ClearConversationTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        MessageStore.getInstance().dispatchEvent(new ResponseStatus(task.sessionId, task.account));
    }
}
