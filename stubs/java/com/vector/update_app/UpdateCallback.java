// Stand-in for com.vector.update_app.UpdateCallback (update-app, not served here): told whether the
// checked bean has a new version; by default a new one is offered in the update dialog.
package com.vector.update_app;

public class UpdateCallback {

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    protected void noNewApp(String error) {
    }
}
