/*
 * Validates contact input with precompiled regular expressions. isContactValid builds on
 * isPhoneNumber, which builds on isMobile. Empty or null text is always rejected before any
 * pattern runs.
 */
package com.albetia.hhbaseutils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidateUtils {

    /**
     * 大陆手机号：1开头的11位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * 固定电话：可带区号和分机号，如010-12345678、0571-1234567-123
     */
    private static final Pattern TELEPHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 5 to 11 digits with no leading zero, e.g. "10001" passes and "01234" fails.
     */
    private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,10}$");

    public static boolean isMobile(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }

    /**
     * 手机号或固定电话
     */
    public static boolean isPhoneNumber(String phone) {
        // Eight plain digits such as "12345678" also pass here, because the area code is optional.
        return isMobile(phone) || (!TextUtils.isEmpty(phone) && TELEPHONE.matcher(phone).matches());
    }

    /**
     * 联系方式：电话、邮箱或QQ号
     */
    public static boolean isContactValid(String contact) {
        if (TextUtils.isEmpty(contact)) {
            return false;
        }
        return isPhoneNumber(contact) || EMAIL.matcher(contact).matches() || QQ.matcher(contact).matches();
    }
}
