/*
 * Masks phone numbers for display after removing spaces.
 */
package app.common;

import com.albetia.hhbaseutils.ValidateUtils;

/**
 * 手机号展示脱敏工具
 */
public class PhoneNumberUtils {

    /**
     * 手机号中间4位脱敏
     * 格式：空格替换为空，前3后4，中间用星号替换；
     * 非手机号且长度超过11位时保留前6后4
     */
    public static String maskPhoneNumber(String phoneNumber) {
        String phone = phoneNumber.replace(" ", "");
        if (ValidateUtils.isMobile(phone)) {
            return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        }
        // Non-mobile strings over 11 characters keep six leading and four trailing characters,
        // e.g. "123456789012345" becomes "123456****2345"; anything else is returned unmasked.
        if (phone.length() > 11) {
            int phoneLength = phone.length();
            return phone.substring(0, 6) + "****" + phone.substring(phoneLength - 4);
        }
        return phone;
    }

}
