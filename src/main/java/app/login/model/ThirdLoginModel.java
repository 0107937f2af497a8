/*
 * Serializable holder for a third-party login profile: avatar, open id, nickname, login type and
 * token. For AccountInfo it returns the open id as the account and the nickname as the name.
 * String fields start as "", so their getters return null only after a setter is given null.
 */
package app.login.model;

import app.thirdparty.login.LoginManager;
import base.common.data.account.model.AccountInfo;

import java.io.Serializable;

public class ThirdLoginModel implements Serializable, AccountInfo {
    private String avatar = "";
    private String openId = "";
    private String nickName = "";
    /**
     * Can be set but has no getter here; it appears only in toString.
     */
    private LoginManager.LoginType type;
    private String token = "";

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setType(LoginManager.LoginType type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The account is the third-party open id, not a local user id.
     */
    @Override
    public String getAccount() {
        return openId;
    }

    @Override
    public String getName() {
        return nickName;
    }

    /**
     * The token is not part of this string.
     */
    @Override
    public String toString() {
        return "ThirdLoginModel" + "  " + "avatar==" + "avatar==" + "openId==" + openId + "==nickName==" + nickName + "==type==" + type;
    }
}
