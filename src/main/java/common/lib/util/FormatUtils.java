/*
 * Turns an amount text from the server into the two-decimal text that MoneyFormatter produces.
 */
package common.lib.util;

import com.zenvirix.jiaotadian.util.MoneyFormatter;

/**
 * Amount texts of the wealth page.
 */
public class FormatUtils {
    /** An amount as the server sends it ("12.5") with two decimals ("12.50"). */
    public static String formatMoney(String money) {
        // Double.valueOf throws NumberFormatException on non-numeric text and NullPointerException
        // on null, and neither is caught here.
        return MoneyFormatter.format(Double.valueOf(money));
    }
}
