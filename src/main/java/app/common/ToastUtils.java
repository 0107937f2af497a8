/*
 * Every public show method funnels into two private helpers that post a ToastShowTask or
 * ToastGravityTask to a Handler on the main looper, so toasts can be requested from any thread
 * while the tasks create, update and show one shared Toast on the UI thread.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Written only by the posted tasks, which all run on the main thread, so it needs no locking.
     */
    static Toast toast = null;
    private static Handler handler;

    public static void showCenterToast(Context context, String text) {
        showToastWithGravity(context, text, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    public static void showToast(Context context, String text) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        showToastResId(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showText(Context context, String text) {
        showToast(context, text);
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    /**
     * 所有方法都是静态的，实例仅供习惯getInstance()写法的调用处使用
     */
    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    private static final ToastUtils INSTANCE = new ToastUtils();

    private static void showToastResId(Context context, int resId, int duration) {
        // The string resource is resolved on the caller's thread before posting.
        String text = context.getString(resId);
        showToastWithDuration(context, text, duration);
    }

    private static void showToastWithDuration(Context context, String text, int duration) {
        handler.post(new ToastShowTask(text, duration, context));
    }

    private static void showToastWithGravity(Context context, String text, int duration, int gravity) {
        handler.post(new ToastGravityTask(text, duration, gravity, context));
    }

    static {
        // Runs at class load, so the handler exists before any show call posts to it.
        handler = new Handler(Looper.getMainLooper());
    }

}
