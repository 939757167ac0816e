/*
 * Null-tolerant text checks and number formatting; the price, amount and number formatters all
 * delegate to getNum2Decimal, so they give the same output.
 */
package com.bridalix.arch.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Empty checks and price/number text.
 */
public final class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        // Whitespace counts as content, so " " is not empty.
        return text == null || text.length() == 0;
    }

    /** At most two decimals, trailing zeros dropped: 12.5 gives "12.5", 3.456 gives "3.46". */
    public static String getNum2Decimal(Double value) {
        if (value == null) {
            return "0";
        }
        // A DecimalFormat built from a pattern uses the default locale's symbols, so the decimal
        // separator may be a comma.
        DecimalFormat format = new DecimalFormat("0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /** Always two decimals: 12.5 gives "12.50". */
    public static String formatNum2Decimal(Double value) {
        if (value == null) {
            return "0.00";
        }
        // Going through String.valueOf keeps the short decimal text: 2.675 becomes "2.68", where
        // new BigDecimal(2.675) would hold 2.67499... and give "2.67".
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(Double price) {
        return getNum2Decimal(price);
    }

    public static String formatAmount(Double amount) {
        return getNum2Decimal(amount);
    }

    public static String formatNumber(Double number) {
        return getNum2Decimal(number);
    }
}
