/*
 * Relays the ChatMessage parsed from HandleMessageTask's stanza to the main thread in a
 * MessageNotifyTask; failures such as PARAMETER_ERROR are ignored.
 */
package com.veltabex.lib.imsmacklib.imlib;

class IncomingMessageCallback extends ImClient.Callback {

    final HandleMessageTask task;

    IncomingMessageCallback(HandleMessageTask task) {
        this.task = task;
    }

    @Override
    public void onResult(Object object) {
        task.service.postToMain(new MessageNotifyTask(this, object));
    }

    @Override
    public void onFailure(ImClient.ErrorCode errorCode) {

    }
}
