// Stand-in for com.umeng.message.UmengNotifyClickActivity (Umeng push SDK, see PushAgent): the
// screen a vendor-channel notification opens, handed the intent in onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
    }
}
