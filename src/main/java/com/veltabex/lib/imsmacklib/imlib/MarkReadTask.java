/*
 * Writes the flag for one conversation through ConversationDao.setTop on a worker thread and
 * reports true. The connection manager is only checked for null so that a missing connection fails
 * with SMACK_DISCONNECT.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.a.dao.ConversationDao;

class MarkReadTask implements Runnable {

    final ImClient service;
    final ImClient.Callback callback;
    final String account;
    final int sessionId;
    final boolean flag;

    /**
     * Takes targetId before conversationType, which is the reverse of the order used by the other
     * task constructors.
     */
    MarkReadTask(ImClient service, ImClient.Callback callback, String targetId, int conversationType, boolean flag) {
        this.service = service;
        this.callback = callback;
        this.account = targetId;
        this.sessionId = conversationType;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (service.connectionManager == null) {
            if (callback != null) {
                callback.postFailure(ImClient.ErrorCode.SMACK_DISCONNECT);
            }
            return;
        }
        ConversationDao.getInstance().setTop(account, sessionId, flag);
        if (callback != null) {
            callback.onSuccess(true);
        }
    }
}
