package app.common;

import android.content.Context;

import com.albetia.hhbaseutils.AppUtils;

/**
 * 第三方应用安装检测（微信、支付宝）。
 */
public class AppInstallChecker {

    /**
     * 判断微信是否已安装。
     *
     * @param context 上下文
     * @return 微信已安装返回 {@code true}，否则返回 {@code false}
     */
    public static boolean isWeChatInstalled(Context context) {
        // Checks by WeChat's package name.
        return AppUtils.isAppInstalled(context, "com.tencent.mm");
    }

    /**
     * 判断支付宝是否已安装。
     *
     * @param context 上下文
     * @return 支付宝已安装返回 {@code true}，否则返回 {@code false}
     */
    public static boolean isAlipayInstalled(Context context) {
        // Checks by Alipay's package name.
        return AppUtils.isAppInstalled(context, "com.eg.android.AlipayGphone");
    }
}
