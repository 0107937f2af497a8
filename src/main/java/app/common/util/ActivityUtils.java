/*
 * Two more aliases that forward straight to ActivityNavigator.start, so extras and the new-task
 * flag behave the same.
 */
package app.common.util;

import android.content.Context;
import android.os.Bundle;

import app.common.ActivityNavigator;

/**
 * 界面跳转，同{@link ActivityNavigator}
 */
public class ActivityUtils {

    public static void start(Context context, Class<?> cls, Bundle bundle) {
        ActivityNavigator.start(context, cls, bundle);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        ActivityNavigator.start(context, cls, bundle);
    }
}
