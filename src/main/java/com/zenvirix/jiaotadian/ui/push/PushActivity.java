/*
 * Activity opened when a push notification is tapped through the Umeng click flow. It shows a
 * fixed layout and writes the message's extras and its "body" string to the debug log.
 */
package com.zenvirix.jiaotadian.ui.push;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenvirix.jiaotadian.R;
import com.umeng.message.UmengNotifyClickActivity;

public class PushActivity extends UmengNotifyClickActivity {

    /**
     * Log tag, set to the fully qualified class name.
     */
    private static String TAG = PushActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
    }

    @Override
    public void onMessage(Intent intent) {
        // The base class is called first so its own message handling still runs before logging.
        super.onMessage(intent);
        Bundle bundleExtras = intent.getExtras();
        if (bundleExtras != null) {
            Log.d(TAG, "离线推送消息bundle: " + bundleExtras);
        }

        String message = intent.getStringExtra("body");
        Log.d(TAG, "离线推送消息body: " + message);
    }

}
