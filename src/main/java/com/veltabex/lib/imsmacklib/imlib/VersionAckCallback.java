/*
 * Batch callback that, once a dispatch succeeds, stores its captured version string through
 * ImClient.setAccount; onError has an empty body, so a failed dispatch stores nothing.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.imlib.listener.MessageBatchCallback;

class VersionAckCallback implements MessageBatchCallback {
    final OfflineSyncManager syncManager;
    final String version;

    VersionAckCallback(OfflineSyncManager syncManager, String version) {
        this.syncManager = syncManager;
        this.version = version;
    }

    @Override
    public void onSuccess() {
        ImClient.getInstance().setAccount(version);
    }

    @Override
    public void onError(int errorCode) {
    }
}
