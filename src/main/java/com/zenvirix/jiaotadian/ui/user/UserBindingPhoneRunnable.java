/*
 * Holds a phone, code, invite code and extra value for the binding activity; run() starts a new
 * thread that executes a RequestTask built from this object.
 */
package com.zenvirix.jiaotadian.ui.user;

class UserBindingPhoneRunnable implements Runnable {

    final UserUserInfoBindingPhoneActivity activity;

    final String phone;
    final String code;
    final String inviteCode;
    final String extra;

    UserBindingPhoneRunnable(UserUserInfoBindingPhoneActivity activity, String phone, String code, String inviteCode, String extra) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
        this.inviteCode = inviteCode;
        this.extra = extra;
    }

    @Override
    public void run() {
        new Thread(new RequestTask(this)).start();
    }
}
