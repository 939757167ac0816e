/*
 * Formats an amount given in hundredths as text after the currency string. Zero gives empty text
 * unless forceDisplay is set, in which case it gives 0.
 */
package com.bridalix.android.library.kit.util.money;

import app.helper.TextBuilders;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class CurrencyUtils {

    public static final DecimalFormat trimmedFormat = new DecimalFormat("#0.##");

    public static final DecimalFormat twoDecimalFormat = new DecimalFormat("#0.00");

    public static String formatCurrency(long money, String currency, boolean forceDisplay) {
        String formatMoney;
        if (money == 0) {
            if (!forceDisplay) return "";
            formatMoney = "0";
        } else {
            // Dividing an integer by 100 at scale 2 is exact. The #0.## format then drops trailing
            // zeros, so 12350 gives 123.5, 12300 gives 123 and -5 gives -0.05.
            BigDecimal b1 = new BigDecimal(money).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
            formatMoney = trimmedFormat.format(b1.doubleValue());
        }
        return TextBuilders.concatTwo(currency, formatMoney);
    }
}
