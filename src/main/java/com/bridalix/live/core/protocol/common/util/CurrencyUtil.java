package com.bridalix.live.core.protocol.common.util;

import java.text.DecimalFormat;

/**
 * 货币工具类
 *
 */
public class CurrencyUtil {
    
    /**
     * 自动变化的保留两位小数点
     * <p>
     * 1000.00 -> "1000"
     * <p>
     * 1000.50 -> "1000.5"
     * <p>
     * 1000.55 -> "1000.55"
     * <p>
     */
    public static final DecimalFormat flexibleDecimalFormat = new DecimalFormat("#0.##");
    
    /**
     * 固定保留两位小数点
     * <p>
     * 1000.00 -> "1000.00"
     * <p>
     * 1000.50 -> "1000.50"
     * <p>
     * 1000.55 -> "1000.55"
     * <p>
     */
    public static final DecimalFormat fixedDecimalFormat = new DecimalFormat("#0.00");

}
