/*
 * Builds the logged-in user's profile from a server response and derives login details for the
 * chat library from it. parseUserInfo fills the fields from result when the inherited code is 100,
 * passes each value through decode, and returns this. toImUser then uses userId to build the chat
 * credentials.
 */
package com.zenvirix.jiaotadian.model.user;

import com.veltabex.lib.imsmacklib.model.LoginCredentials;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.modules.smack.util.ChatNameUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo extends BaseResponse2 implements Serializable {
    private String phone;
    private String token;
    private String userConfig;
    private UserInfo userData;
    private String userId;
    private String headImg;
    private String loginName;
    private String nickName;
    private String salesmanLevel;
    private String isSalesman;
    private String encryptUserId;

    public String getEncryptUserId() {
        return encryptUserId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIsSalesman() {
        return isSalesman;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSalesmanLevel() {
        return salesmanLevel;
    }

    public String getUserId() {
        return userId;
    }

    public UserInfo(String result) {
        super(result);
    }

    /**
     * Returns this even when code is not 100, with every field still null; only a JSON syntax
     * error returns null.
     */
    public UserInfo parseUserInfo() {
        if (getCode() == 100) {
            try {
                // Fields are read from the top level of result; an absent key gives an empty
                // string before decode.
                JSONObject jsonObject = new JSONObject(result);
                userId = decode(jsonObject.optString("user_id"));
                headImg = decode(jsonObject.optString("head_img"));
                nickName = decode(jsonObject.optString("nick_name"));
                loginName = decode(jsonObject.optString("login_name"));
                salesmanLevel = decode(jsonObject.optString("salesman_level"));
                encryptUserId = decode(jsonObject.optString("encrypt_user_id"));
                isSalesman = decode(jsonObject.optString("is_salesman"));
                phone = decode(jsonObject.optString("phone"));
                token = decode(jsonObject.optString("token"));
                userConfig = decode(jsonObject.optString("user_config"));
            } catch (JSONException e) {
                return null;
            }
        }
        return this;
    }

    public UserInfo() {
    }

    /**
     * Call after parseUserInfo, because all three credential values are derived from userId alone.
     */
    public LoginCredentials toImUser() {
        LoginCredentials user = new LoginCredentials();
        user.setUsername(userId);
        user.setPassword(ChatNameUtils.addJtdPrefix(userId));
        user.setToken(ChatNameUtils.buildChatKey(userId));
        return user;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getUserConfig() {
        return userConfig;
    }

    public UserInfo getUserData() {
        return userData;
    }
}
