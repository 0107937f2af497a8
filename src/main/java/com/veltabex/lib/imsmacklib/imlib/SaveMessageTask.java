/*
 * Stores one ChatMessage through the connection manager's insertMessage on a worker thread without
 * sending it, then reports the new row id.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.message.ChatMessage;

/**
 * 仅用于保存消息
 */
class SaveMessageTask implements Runnable{

    final ImClient service;
    final ImClient.Callback callback;
    final ChatMessage message;

    SaveMessageTask(ImClient service, ImClient.Callback callback, ChatMessage message) {
        this.service = service;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        if(service.connectionManager== null){
            if(callback!=null){
                callback.postFailure(ImClient.ErrorCode.SMACK_DISCONNECT);
            }
            return;
        }
        long id = service.connectionManager.insertMessage(message,null);
        // A negative id means the insert failed, and then the callback is told neither success nor
        // failure.
        if(id>=0&&callback!=null){
            callback.onSuccess(id);
        }
    }
}
