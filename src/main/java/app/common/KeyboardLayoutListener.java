/*
 * Infers soft keyboard show and hide from changes in the window's visible height, reading and
 * updating the baseline and listener kept in KeyboardWatcher on every global layout pass.
 */
package app.common;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardWatcher watcher;

    KeyboardLayoutListener(KeyboardWatcher watcher) {
        this.watcher = watcher;
    }

    public void onGlobalLayout() {
        Rect rect = new Rect();
        this.watcher.decorView.getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        System.out.println("" + height);
        // 可见区域高度变化超过200像素时才通知
        if (this.watcher.lastHeight == 0) {
            this.watcher.lastHeight = height;
        } else if (this.watcher.lastHeight == height) {
            ;
        } else if (this.watcher.lastHeight - height > 200) {
            if (this.watcher.listener != null) {
                this.watcher.listener.onKeyboardShow(this.watcher.lastHeight - height);
            }

            this.watcher.lastHeight = height;
        } else if (height - this.watcher.lastHeight > 200) {
            if (this.watcher.listener != null) {
                this.watcher.listener.onKeyboardHide(height - this.watcher.lastHeight);
            }

            this.watcher.lastHeight = height;
        }

    }
}
