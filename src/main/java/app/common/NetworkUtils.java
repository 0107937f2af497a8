package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * 网络通用工具.
 */
public class NetworkUtils {

    public static Uri carriersUri = Uri
            .parse("content://telephony/carriers");

    /**
     * WiFi 是否已连接（或正在连接）。
     * 读取系统 {@link ConnectivityManager}，
     * 再通过 {@link NetworkInfo#isConnectedOrConnecting()} 判断当前 WiFi 网络状态。
     *
     * @param context 上下文
     * @return WiFi 已连接或正在连接时返回 {@code true}，否则返回 {@code false}
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Stays null when the service is unavailable, so the method then reports that WiFi is not
        // connected.
        NetworkInfo wifiNetInfo = null;
        if (cm != null) {
            wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        }
        // A connection that is still being set up also counts as connected.
        return wifiNetInfo != null && wifiNetInfo.isConnectedOrConnecting();
    }
}
