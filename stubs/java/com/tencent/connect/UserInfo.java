// Stand-in for com.tencent.connect.UserInfo (QQ open SDK, not served here): the QQ user profile
// cannot be fetched here, so the listener gets an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        // Fails at once here; the library answers after a network request.
        listener.onError(new UiError(-1, "QQ user info is not available", "QQ user info is not available"));
    }
}
