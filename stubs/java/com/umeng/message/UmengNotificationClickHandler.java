// Stand-in for com.umeng.message.UmengNotificationClickHandler (Umeng push SDK, see PushAgent):
// handles a tapped notification; nothing delivers messages here.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    /**
     * Empty in this stub; the library's handler starts the activity the message names.
     */
    public void openActivity(Context context, UMessage msg) {
    }
}
