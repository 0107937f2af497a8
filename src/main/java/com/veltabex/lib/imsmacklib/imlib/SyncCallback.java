/*
 * Posts the result of SyncTask's grouping and saving to the main thread in a SyncNotifyTask, even
 * when it is null; failures are ignored.
 */
package com.veltabex.lib.imsmacklib.imlib;

class SyncCallback extends ImClient.Callback{

    final SyncTask task;

    SyncCallback(SyncTask task) {
        this.task = task;
    }

    @Override
    public void onResult(Object object) {
        task.service.postToMain(new SyncNotifyTask(this, object));
    }

    @Override
    public void onFailure(ImClient.ErrorCode errorCode) {

    }
}
