/*
 * Starts activities by class, optionally with a Bundle of extras. Every public entry point,
 * including the web screen helper, funnels into start(context, cls, bundle), which builds an
 * explicit Intent and hands it to startIntent. The many other names are plain aliases with
 * identical behavior, passing a null bundle where they take none.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvirix.jiaotadian.base.BaseWebViewActivity;

/**
 * 界面跳转：按类名启动Activity，可附带Bundle参数
 */
public class ActivityNavigator {

    public static void start(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    /**
     * 启动cls，bundle不为null时作为extras传入；非Activity的context另开任务栈
     */
    public static void start(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        startIntent(context, intent, bundle);
    }

    private static void startIntent(Context context, Intent intent, Bundle bundle) {
        // A null bundle adds no extras, so getIntent().getExtras() in the started activity returns
        // null and that code must allow for it.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a context that is not an Activity, such as the application or
        // a service, needs FLAG_ACTIVITY_NEW_TASK; the platform rejects the start without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        start(context, cls, bundle);
    }

    public static void startActivityWithBundle(Context context, Class<?> cls, Bundle bundle) {
        start(context, cls, bundle);
    }

    public static void startWithBundle(Context context, Class<?> cls, Bundle bundle) {
        start(context, cls, bundle);
    }

    public static void navigateTo(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    public static void navigateTo(Context context, Class<?> cls, Bundle bundle) {
        start(context, cls, bundle);
    }

    public static void navigate(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    public static void navigate(Context context, Class<?> cls, Bundle bundle) {
        start(context, cls, bundle);
    }

    public static void open(Context context, Class<?> cls, Bundle bundle) {
        start(context, cls, bundle);
    }

    public static void jumpActivity(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    public static void launch(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    public static void launchWithBundle(Context context, Class<?> cls, Bundle bundle) {
        start(context, cls, bundle);
    }

    /**
     * 打开网页界面，bundle带标题和地址
     */
    public static void openWebView(Context context, Bundle bundle) {
        // Only the target class is fixed here; the bundle must carry the title and address under
        // the keys BaseWebViewActivity reads.
        start(context, BaseWebViewActivity.class, bundle);
    }
}
