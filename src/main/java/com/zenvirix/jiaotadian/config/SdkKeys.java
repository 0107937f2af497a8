/*
 * Reads the analytics and vendor push keys once, at class load, through ImageConfig.setting, so
 * the same rules and the same context ordering apply.
 */
package com.zenvirix.jiaotadian.config;

/**
 * Keys of the analytics and vendor push SDKs, read from the same setting as the base URLs.
 */
public class SdkKeys {
    /**
     * A key absent from both sources is "", not null.
     */
    public static String umengAppKey = ImageConfig.setting("sdk.umeng.appkey");
    public static String umengMessageSecret = ImageConfig.setting("sdk.umeng.secret");
    public static String xiaomiAppId = ImageConfig.setting("sdk.xiaomi.appid");
    public static String xiaomiAppKey = ImageConfig.setting("sdk.xiaomi.appkey");
    public static String oppoAppKey = ImageConfig.setting("sdk.oppo.appkey");
    public static String oppoAppSecret = ImageConfig.setting("sdk.oppo.secret");
}
