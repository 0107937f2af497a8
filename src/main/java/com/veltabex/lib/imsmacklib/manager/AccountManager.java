/*
 * Holds the logged-in user's id and credentials in one process-wide instance, and loads stored
 * credentials on a background HandlerThread when none are in memory. setAccount and clearAccount
 * bracket a login: setAccount points both database managers at the application context and stores
 * the id and credentials, and clearAccount drops them and closes the chat database. getCachedUser
 * answers from memory at once. On a miss it posts message 0, and handleMessage fills the cache
 * from UserAccountDao on the worker thread so that a later call can find it.
 */
package com.veltabex.lib.imsmacklib.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.veltabex.lib.imsmacklib.a.dao.UserAccountDao;
import com.veltabex.lib.imsmacklib.db.AccountDatabaseManager;
import com.veltabex.lib.imsmacklib.db.ChatDatabaseManager;
import com.veltabex.lib.imsmacklib.model.LoginCredentials;

public class AccountManager implements Handler.Callback {

    private LoginCredentials cachedUser;
    private String userId;

    private Handler handler;

    public AccountManager() {
        HandlerThread thread = new HandlerThread("SmackUserInfoManager");
        thread.start();
        // The handler is bound to the worker thread's looper, so handleMessage and its database
        // read never run on the caller's thread.
        handler = new Handler(thread.getLooper(), this);
    }

    private static class InstanceHolder {
        /**
         * Created the first time getInstance is called, because the holder class is only loaded
         * then.
         */
        static AccountManager instance = new AccountManager();
    }

    public static AccountManager getInstance() {
        return InstanceHolder.instance;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * 登录后保存Xmpp账号，聊天数据库按用户打开
     * Keeps the xmpp account after login; the chat database opens per user
     */
    public void setAccount(Context context, String userId, LoginCredentials credentials) {
        // The application context is passed instead of the caller's own, so a short-lived context
        // such as an activity is not kept by the database managers.
        ChatDatabaseManager.setContext(context.getApplicationContext());
        AccountDatabaseManager.setContext(context.getApplicationContext());
        this.userId = userId;
        this.cachedUser = credentials;
    }

    /**
     * 退出登录时清除账号
     * Clears the account on logout
     */
    public void clearAccount() {
        this.userId = null;
        this.cachedUser = null;
        ChatDatabaseManager.getInstance().close();
    }

    public String getCurrentUserId() {
        return userId;
    }

    public String getAccount() {
        return userId;
    }

    public LoginCredentials getCredentials() {
        return getCachedUser();
    }

    public LoginCredentials getCachedUser() {
        if (cachedUser != null) {
            return cachedUser;
        }
        // Returns null now rather than waiting; the load only fills cachedUser for later calls.
        handler.sendEmptyMessage(0);
        return null;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                LoginCredentials info = UserAccountDao.getInstance().loadAccount();
                // A null load result leaves any value that setAccount stored in the meantime in
                // place.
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
