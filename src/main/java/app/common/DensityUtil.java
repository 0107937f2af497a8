/*
 * Static helpers used by screens: dp-to-pixel conversion, price and phone string formatting,
 * soft-keyboard and cursor control, network and notification checks, a confirm dialog and
 * clipboard copy. None of the methods keeps state of its own. Each reads what it needs from the
 * Context, Activity or view passed in and returns at once. Several later methods only forward to
 * an earlier one, among them dp2px, setCursorToEnd, hideSoftInput, showSoftInput and
 * formatWhiteSpace, so changing the earlier method changes them too. The keyboard methods go
 * through the system InputMethodManager and need a view or Activity whose window is live.
 */
package app.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ConfirmDialogFragment;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class DensityUtil {
    /////////////////////////////////////////////////
    // 根据手机的分辨率从 dp 的单位 转成为 px(像素)
    public static int dpToPx(Context context, final int iDpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. At density
        // 2.75, 10 dp gives 27.5 + 0.5 = 28.0, which is 28 px rather than a truncated 27.
        return (int) (iDpValue * scale + 0.5f);
    }

    /////////////////////////////////////////////////
    // 按正则移除匹配的字符
    public static String stripNonAlphanumeric(String phrase) throws PatternSyntaxException {
        // The pattern is compiled again on every call, and the declared PatternSyntaxException is
        // the one Pattern.compile can throw.
        String pattern = "[^[0-9a-zA-Z]{6,18}$]";
        Pattern p = Pattern.compile(pattern);
        // Every match is replaced with nothing, then trim() drops leading and trailing whitespace
        // from what remains.
        return p.matcher(phrase).replaceAll("").trim();
    }

    /////////////////////////////////////////////////////
    //	判断是否通知消息Notifications是否打开
    public static boolean areNotificationsEnabled(Context mContext) {
        // Starts as false so that any exception from the compat lookup is logged and reported as
        // notifications disabled, not passed to the caller.
        boolean areNotificationsEnabled = false;
        try {
            areNotificationsEnabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areNotificationsEnabled;
    }

    /////////////////////////////////////////////////
    // 文本输入光标置底
    public static void moveCursorToEnd(EditText input) {
        Editable text = input.getText();
        // A null or empty text leaves the cursor where it is. Otherwise the selection collapses to
        // position length, just after the last character.
        if (text!=null && text.length() != 0) {
            Selection.setSelection(text, text.length());
        }
    }


    /////////////////////////////////////////////////
    // 检测进行网络连接
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService (Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case is reported
        // as unavailable. A non-null network still has to pass isAvailable.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }


    /////////////////////////////////////////////////
    //	格式化除去最后一位小数
    public static String trimLastDecimal(String mPrice){
        // Values with a dot lose their last fractional digit, so "12.50" becomes "12.5" and
        // "3.456" becomes "3.45". Strings without a dot, and the exact strings "0.00" and "0.000",
        // come back unchanged.
        if (mPrice.contains(".") && !mPrice.equals("0.00") && !mPrice.equals("0.000")) {
            // split takes a regex, so the dot is escaped. Only array[0] and array[1] are joined
            // back together.
            String[] array = mPrice.split("\\.");  String decimal = array[1].substring(0, array[1].length()-1);  mPrice =array[0]+"."+ decimal;
        }
        return mPrice;
    }



    // 隐藏Keyboard
    public static void hideKeyboard(Activity contexta) {
        InputMethodManager imm = (InputMethodManager) contexta.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view has a
        // window token; otherwise nothing happens. HIDE_NOT_ALWAYS leaves the keyboard up if the
        // user opened it explicitly.
        if (imm.isActive() && contexta.getCurrentFocus() != null) {
            if (contexta.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(contexta.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    // 切换Keyboard
    public static void toggleKeyboard(Context context) {
        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles: the keyboard is shown if hidden and hidden if shown, so two calls in a row
        // return to the starting state.
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    // 对特定某个View隐藏Keyboard
    public static void hideKeyboardForView(Context context, View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the given view's window token, so the view must be attached to a window. The
        // Activity's current focus is not consulted.
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // 弹出对特定View输入法
    public static void showKeyboard(EditText editText,Context context) {
        // Focus is requested first so that the input method attaches to this EditText before
        // showSoftInput asks for the keyboard.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 设置通知
     */
    public static void openNotificationSettings(Activity context, int requestCode) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The branch depends on API level. From 26 up, the package goes in
        // Settings.EXTRA_APP_PACKAGE. From 21 to 25 it goes in the "app_package" and "app_uid"
        // extras. On exactly 19, the app details page opens from a package: URI. On any other
        // level no activity is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            context.startActivityForResult(intent,requestCode);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivityForResult(intent,requestCode);
        } else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            //这种方案适用于 API 19, 即5.0以下版本
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivityForResult(intent,requestCode);
        }
    }

    public static void showConfirmDialog(FragmentManager fragmentManager, Context context, String title, String prompt, String confirm){
        // The three texts travel as fragment arguments under ConfirmDialogFragment's key
        // constants, and the fragment is created with Fragment.instantiate.
        Bundle args = new Bundle();
        args.putString(ConfirmDialogFragment.KEY_TITLE, title);
        args.putString(ConfirmDialogFragment.KEY_PROMPT, prompt);
        args.putString(ConfirmDialogFragment.KEY_CONFIRM, confirm);
        ConfirmDialogFragment confirmDialog = (ConfirmDialogFragment) Fragment
                        .instantiate(context, ConfirmDialogFragment.class.getName(), args);
        // Any clicked view is marked selected. Only the view with id dialog_sure also dismisses
        // the dialog; other ids leave it open.
        confirmDialog.setListener((view, which) -> {
                    view.setSelected(true);
                    switch (view.getId()) {
                        case R.id.dialog_sure:
                            confirmDialog.getDialog().dismiss();
                            break;
                    }
                });
        confirmDialog.show(fragmentManager, "confirmFragmentDialog");
    }

    /**
     * 复制到剪贴板
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        // The success toast is shown only after the clip is set, so without a clipboard service
        // the call has no visible effect.
        if(cm != null) {
            cm.setPrimaryClip(clip);
            DialogManager.getInstance().showToast(context, R.string.copy_success);
        }
    }

    /**
     * Same rounding as dpToPx but for a float dp value. For example, 1.5 dp at density 2 gives 3.0
     * + 0.5 = 3.5, which casts to 3 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /**
     * setCursorToEnd and setSelectionToEnd behave exactly like moveCursorToEnd.
     */
    public static void setCursorToEnd(EditText input) {
        moveCursorToEnd(input);
    }

    public static void setSelectionToEnd(EditText input) {
        moveCursorToEnd(input);
    }

    // 关闭界面（先收起软键盘）
    public static void closeActivity(Activity activity) {
        // hideKeyboard reads the current focus and its window token, so it runs before finish()
        // starts tearing the Activity down.
        hideKeyboard(activity);
        activity.finish();
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboardForView(context, view);
    }

    public static void closeSoftInput(Context context) {
        // Only an Activity has a focused view whose window can be asked to hide the keyboard.
        if (context instanceof Activity) {
            hideKeyboard((Activity) context);
        }
    }

    public static void showSoftInput(EditText editText, Context context) {
        showKeyboard(editText, context);
    }

    // 手机号按3-4-4分组，以空格分隔，如"138 1234 5678"
    public static String formatPhone(String phone) {
        // Existing spaces are removed first, so input that is already formatted is regrouped
        // rather than given extra spaces. "138 1234 5678" and "13812345678" both give "138 1234
        // 5678".
        String digits = phone.replace(" ", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes in only before index 3 and before index 7. Shorter input gets fewer
            // groups, so "1381" becomes "138 1". Extra digits stay in the last group, so
            // "123456789012" becomes "123 4567 89012".
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }

    public static String formatWhiteSpace(String phone) {
        return formatPhone(phone);
    }
}
