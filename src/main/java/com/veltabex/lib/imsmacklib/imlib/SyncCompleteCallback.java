/*
 * Boolean callback that, on any result, true or false alike, calls reconnectIfConnected on the
 * owning reconnect task's service; done and failure have empty bodies.
 */
package com.veltabex.lib.imsmacklib.imlib;

class SyncCompleteCallback extends ImClient.BooleanCallback {
    final SmackService.ReconnectRunnable owner;

    SyncCompleteCallback(SmackService.ReconnectRunnable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(Boolean result) {
        owner.service.reconnectIfConnected();
    }

    @Override
    public void onDone() {
    }

    @Override
    public void onFailure(ImClient.ErrorCode errorCode) {
    }
}
