/*
 * Shows text through the shared ToastUtils.toast like ToastGravityTask but never sets gravity, so
 * a reused toast keeps the gravity last set by a centred toast.
 */
package app.common;

import android.content.Context;
import android.widget.Toast;

final class ToastShowTask implements Runnable {
    final String text;
    final int duration;
    final Context context;

    ToastShowTask(String text, int duration, Context context) {
        this.text = text;
        this.duration = duration;
        this.context = context;
    }

    public void run() {
        if (ToastUtils.toast != null) {
            ToastUtils.toast.setText(this.text);
            ToastUtils.toast.setDuration(this.duration);
        } else {
            ToastUtils.toast = Toast.makeText(this.context, this.text, this.duration);
        }

        ToastUtils.toast.show();
    }
}
