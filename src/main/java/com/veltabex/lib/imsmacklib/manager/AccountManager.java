package com.veltabex.lib.imsmacklib.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.veltabex.lib.imsmacklib.a.dao.UserAccountDao;
import com.veltabex.lib.imsmacklib.model.LoginCredentials;

public class AccountManager implements Handler.Callback {

    private LoginCredentials cachedUser;
    private String userId;

    private Handler handler;

    public AccountManager() {
        // A dedicated looper thread, so the account load in handleMessage never runs on the
        // caller's thread.
        HandlerThread thread = new HandlerThread("SmackUserInfoManager");
        thread.start();
        handler = new Handler(thread.getLooper(), this);
    }

    private static class InstanceHolder {
        static AccountManager instance = new AccountManager();
    }

    public static AccountManager getInstance() {
        return InstanceHolder.instance;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Non-blocking: the first calls return null and start a background load; later calls return
     * the cached value once it is loaded.
     */
    public LoginCredentials getCachedUser() {
        if (cachedUser != null) {
            return cachedUser;
        }
        handler.sendEmptyMessage(0);
        return null;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                LoginCredentials info = UserAccountDao.getInstance().loadAccount();
                // A null load leaves any previous cache in place, and the next call queues another
                // attempt.
                if (info != null) {
                    cachedUser = info;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
