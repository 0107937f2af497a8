/*
 * Relays every message delivered to onMessageReceived to the owner's handleMessage; BaseActivity2
 * builds it passing itself as both owner and activity.
 */
package com.albetia.hhbaseutils.ui;

import android.app.Activity;
import android.os.Message;

import com.albetia.hhbaseutils.model.WeakReferenceHandler;

class ActivityHandler extends WeakReferenceHandler<Activity> {
    final BaseActivity2 owner;

    ActivityHandler(BaseActivity2 owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onMessageReceived(Message message) {
        owner.handleMessage(message);
    }
}
