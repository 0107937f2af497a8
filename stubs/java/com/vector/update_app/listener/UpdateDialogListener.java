// Stand-in for com.vector.update_app.listener.UpdateDialogListener (update-app, not served here):
// told when the update dialog is closed without updating.
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

public interface UpdateDialogListener {
    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
