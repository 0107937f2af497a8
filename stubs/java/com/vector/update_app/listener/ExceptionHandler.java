// Stand-in for com.vector.update_app.listener.ExceptionHandler (update-app, not served here).
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
