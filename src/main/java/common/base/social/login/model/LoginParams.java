/*
 * Holds four login strings, each read through its own getter.
 */
package common.base.social.login.model;

/**
 * What a login request sends besides the password: phone, login type, device id and app version.
 */
public class LoginParams {
    private String phone;
    private String loginType;
    private String deviceId;
    private String appVersion;

    public String getPhone() {
        return phone;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
