/*
 * Formats an amount with two decimals, adding thousands separators only above 1000: 1234.5 gives
 * 1,234.50 and 1000 gives 1000.00.
 */
package com.zenvirix.jiaotadian.util;

import java.text.DecimalFormat;

public class MoneyFormatter {
    public static String formatAmount(Double money) {
        DecimalFormat df;
        if (money > 1000) {
            df = new DecimalFormat("#,###.00");
        } else {
            df = new DecimalFormat("0.00");
        }

        return df.format(money);
    }

    public static String format(Double money) {
        return formatAmount(money);
    }
}
