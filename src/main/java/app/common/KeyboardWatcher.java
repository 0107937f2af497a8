/*
 * Holds the state KeyboardLayoutListener works on: the decor view, the last visible height, which
 * stays zero until the first layout pass, and the listener.
 */
package app.common;

import android.app.Activity;
import android.view.View;

public class KeyboardWatcher {
    int lastHeight;
    KeyboardWatcher.OnKeyboardChangeListener listener;

    View decorView;

    public KeyboardWatcher(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    private void setListener(KeyboardWatcher.OnKeyboardChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The watcher is not returned, so callers cannot detach it; it stays registered on the decor
     * view's tree observer.
     */
    public static void watch(Activity activity, KeyboardWatcher.OnKeyboardChangeListener listener) {
        (new KeyboardWatcher(activity)).setListener(listener);
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardShow(int heightChange);

        void onKeyboardHide(int heightChange);
    }
}
