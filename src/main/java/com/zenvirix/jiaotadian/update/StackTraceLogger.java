/*
 * Exception handler that startUpdate gives to UpdateAppManager; it only prints each exception's
 * stack trace.
 */
package com.zenvirix.jiaotadian.update;

import com.vector.update_app.listener.ExceptionHandler;

class StackTraceLogger implements ExceptionHandler {

    final AppUpdateHelper manager;

    StackTraceLogger(AppUpdateHelper manager) {
        this.manager = manager;
    }

    @Override
    public void onException(Exception e) {
        e.printStackTrace();
    }
}
