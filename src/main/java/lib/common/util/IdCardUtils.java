/*
 * Checks an ID number's shape and, for 18-character numbers, the weighted check character.
 */
package lib.common.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * 身份证号校验：18 位（前 17 位数字，末位为按 GB 11643 计算的校验码 0-9 或 X）或 15 位旧号（全数字）。
 */
public class IdCardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isIdCard(Context context, String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        // Trimmed and upper-cased, so surrounding spaces and a lower-case x as check character
        // still pass.
        String id = idCard.trim().toUpperCase();
        if (id.length() == 15) {
            // 15-character numbers carry no check character, so only the digits are checked.
            return id.matches("\\d{15}");
        }
        if (id.length() != 18 || !id.substring(0, 17).matches("\\d{17}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // For example, a weighted sum of 134 gives 134 % 11 = 2, so the last character must be
        // 'X'.
        return id.charAt(17) == CHECK_CODES[sum % 11];
    }
}
