/*
 * Handles a failed send. A NotConnectedException first triggers ImClient's onDisconnected. Then
 * every exception is logged with its stack trace and reported to the batch callback, if present,
 * as XMPP_MESSAGE_SEND_FA.
 */
package com.veltabex.lib.imsmacklib.imlib;

import android.util.Log;

import org.jivesoftware.smack.ExceptionCallback;
import org.jivesoftware.smack.SmackException;

import com.veltabex.lib.imsmacklib.imlib.listener.MessageBatchCallback;
import com.veltabex.lib.imsmacklib.util.LogUtil;

class SendExceptionCallback implements ExceptionCallback {
    final XmppImService owner;
    final MessageBatchCallback callback;

    SendExceptionCallback(XmppImService owner, MessageBatchCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void processException(Exception exception) {

        // The disconnect notice is issued before the error callback, so ImClient's onDisconnected
        // has already run when onError reaches the batch callback.
        if (exception instanceof SmackException.NotConnectedException) {//断开连接
            ImClient.getInstance().onDisconnected();
        }

        LogUtil.error("imdebug", "sendStanzaWithResponse==ExceptionCallback==" + Log.getStackTraceString(exception));
        MessageBatchCallback messageCallback = this.callback;
        if (messageCallback != null) {
            messageCallback.onError(ImClient.ErrorCode.XMPP_MESSAGE_SEND_FA.getCode());
        }
    }
}
