/*
 * Receives the result of FetchTask's syncOfflineMessages call and posts a SuccessNotifyTask to the
 * main thread for any result; failures are ignored.
 */
package com.veltabex.lib.imsmacklib.imlib;

class ConnectCallback extends ImClient.Callback{

    final FetchTask task;

    ConnectCallback(FetchTask task) {
        this.task = task;
    }

    @Override
    public void onResult(Object object) {
        task.service.postToMain(new SuccessNotifyTask(this));
    }

    @Override
    public void onFailure(ImClient.ErrorCode errorCode) {

    }
}
