/*
 * Turns status codes into drawable icon ids and copies plain text to the system clipboard,
 * confirming the copy with a short toast from ToastUtils.
 */
package app.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.R;

/**
 * 剪贴板操作工具.
 */
public class ClipboardHelper {

    /**
     * 获取状态图标
     *
     * @param status 状态码
     * @return 对应的图标资源ID
     */
    public static int getIconResource(String status) {
        int iconResource;
        // status must not be null, since equals is called on it; codes "0" to "5" each map to one
        // icon, e.g. "3" gives ic_clipboard_helper_2, and any other code falls back to the icon
        // used for "0".
        if (status.equals("0")) {
            iconResource = R.drawable.is_complaint;
        } else if (status.equals("1")) {
            iconResource = R.drawable.icon_pick_up_failed;
        } else if (status.equals("2")) {
            iconResource = R.drawable.ic_clipboard_helper_3;
        } else if (status.equals("3")) {
            iconResource = R.drawable.ic_clipboard_helper_2;
        } else if (status.equals("4")) {
            iconResource = R.drawable.ic_clipboard_helper;
        } else if (status.equals("5")) {
            iconResource = R.drawable.icon_pick_up_coupon;
        } else {
            iconResource = R.drawable.is_complaint;
        }
        return iconResource;
    }

    /**
     * 复制文本到剪贴板并提示
     *
     * @param context 上下文
     * @param text    要复制的文本
     */
    public static void copyToClipboard(Context context, String text) {
        // 获取剪贴板管理器
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // 创建一个新的剪贴数据
        ClipData clip = ClipData.newPlainText("text", text);

        // 将剪贴数据复制到剪贴板
        if (clipboard != null) {
            // The copy and the toast both happen only when the clipboard service is available; a
            // null manager skips them silently.
            clipboard.setPrimaryClip(clip);
            ToastUtils.showToast(context, R.string.result_after_copy);
        }
    }
}
