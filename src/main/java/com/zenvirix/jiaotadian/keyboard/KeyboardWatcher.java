/*
 * Detects the soft keyboard opening and closing by watching the height of the activity's content
 * view on every global layout. The constructor checks that the window resizes for the keyboard,
 * then registers KeyboardLayoutListener on the content view's tree observer. That listener takes
 * the first height it sees as the full height and treats any smaller height as the keyboard being
 * shown. The activity, view and listener are all held weakly. setKeyboardListener should be called
 * before the first height change, since that pass reads the listener reference.
 */
package com.zenvirix.jiaotadian.keyboard;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * 监听软键盘显示和隐藏的监听器
 */
public class KeyboardWatcher {


    private WeakReference<Activity> activityRef;


    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private WeakReference<View> rootViewRef;
    WeakReference<KeyboardListener> listenerRef;


    /**
     * 键盘状态监听
     */
    public interface KeyboardListener {
        /**
         * 显示键盘
         *
         * @param keyboardHeight 键盘高度
         */
        void onKeyboardShown(int keyboardHeight);

        /**
         * 隐藏键盘
         */
        void onKeyboardHidden();
    }


    public KeyboardWatcher(Activity activity) {
        activityRef = new WeakReference<>(activity);
        attachLayoutListener();
    }

    private void attachLayoutListener() {
        // Without adjustResize the content view keeps its height when the keyboard opens, so no
        // height change would ever be seen.
        if (!isAdjustResize()) {
            throw new IllegalArgumentException(String.format(
                    "Activity %s should have windowSoftInputMode=\"adjustResize\"" +
                            "to make KeyboardWatcher working. You can set it in AndroidManifest.xml",
                    activityRef.get().getClass().getSimpleName()
            ));
        }

        layoutListener = new KeyboardLayoutListener();

        rootViewRef = new WeakReference<>(activityRef.get().findViewById(android.R.id.content));

        rootViewRef.get().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }


    public void setKeyboardListener(KeyboardListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    private boolean isAdjustResize() {
        // A bitwise test of the adjust-resize flag in the window's soft input mode.
        return (activityRef.get().getWindow()
                .getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) != 0;
    }


    class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Full content height, taken from the first layout pass; 0 means it has not been measured
         * yet.
         */
        int maxHeight;
        boolean keyboardShown;
        boolean hasLayout;

        private KeyboardLayoutListener() {
        }

        @Override
        public void onGlobalLayout() {
            // The first pass only records the height and fires no callback.
            if (maxHeight == 0) {
                maxHeight = rootViewRef.get().getHeight();
            } else {
                // Example: a full height of 1800 and a current height of 1100 give
                // onKeyboardShown(700).
                if (maxHeight > rootViewRef.get().getHeight()) {
                    // Reports once per opening: later layouts while the keyboard stays up are
                    // skipped because keyboardShown is already true, except on the first comparing
                    // pass.
                    if (listenerRef.get() != null && (!hasLayout || !keyboardShown)) {
                        keyboardShown = true;
                        listenerRef.get().onKeyboardShown(maxHeight - rootViewRef.get().getHeight());
                    }
                } else {
                    // A height back at or above the full height means hidden; this fires on the
                    // first comparing pass and after each shown state.
                    if (!hasLayout || keyboardShown) {
                        keyboardShown = false;
                        // Posted, so the hidden callback runs after the current layout pass has
                        // finished.
                        rootViewRef.get().post(new Runnable() {
                            @Override
                            public void run() {
                                if (listenerRef.get() != null) {
                                    listenerRef.get().onKeyboardHidden();
                                }
                            }
                        });
                    }
                }
                // Set after the first comparison, so later passes report only changes of state.
                hasLayout = true;
            }
        }
    }
}
