/*
 * On the main thread, passes this task's conversation type, target id and message list to
 * MessageStore.notifyNoticeReceived inside an ImageListResult.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.model.ImageListResult;
import com.veltabex.lib.imsmacklib.manager.MessageStore;

class DeleteNotifyTask implements Runnable{

    final DeleteMessagesTask task;

    DeleteNotifyTask(DeleteMessagesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        MessageStore.getInstance().notifyNoticeReceived(new ImageListResult(task.sessionId, task.account, task.messages));
    }
}
