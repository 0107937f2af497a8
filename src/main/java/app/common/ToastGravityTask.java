/*
 * Runs on the main thread for ToastUtils to show text at a gravity with no offset, reusing the
 * shared ToastUtils.toast when one exists, so each new message replaces the text of the previous
 * toast rather than queueing another.
 */
package app.common;

import android.content.Context;
import android.widget.Toast;

final class ToastGravityTask implements Runnable {
    final String text;
    final int duration;
    final int gravity;
    final Context context;

    ToastGravityTask(String text, int duration, int gravity, Context context) {
        this.text = text;
        this.duration = duration;
        this.gravity = gravity;
        this.context = context;
    }

    public void run() {
        if (ToastUtils.toast != null) {
            ToastUtils.toast.setText(this.text);
            ToastUtils.toast.setDuration(this.duration);
            ToastUtils.toast.setGravity(this.gravity, 0, 0);
        } else {
            ToastUtils.toast = Toast.makeText(this.context, this.text, this.duration);
            ToastUtils.toast.setGravity(this.gravity, 0, 0);
        }

        ToastUtils.toast.show();
    }
}
