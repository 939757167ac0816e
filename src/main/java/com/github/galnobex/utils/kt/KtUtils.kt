/*
 * Extension helpers for nullable defaults and for two-decimal rounding of Doubles through a
 * BigDecimal built from the value's decimal string.
 */
package com.github.galnobex.utils.kt

import java.math.BigDecimal
import java.util.Collections
import kotlin.math.abs

/**
 * extension file drop defaultValue
 */
fun Byte?.empty(): Byte {
    return 0
}

fun Double?.empty(): Double {
    return 0.0
}

fun Float?.empty(): Float {
    return 0.0f
}

fun Int?.empty(): Int {
    return -1
}

fun Long?.empty(): Long {
    return 0L
}

fun String?.empty(): String {
    return ""
}

fun List<Any>?.empty(): List<Any> {
    return Collections.emptyList()
}

/**
 * Rounds half up to two places, then toInt drops the fraction, e.g. 3.456 becomes 3.46 and then 3.
 */
fun Double.roundTo2DecimalPlaces(): Int {
    return if (this == 0.0) {
        0
    } else {
        // @formatter:off
        BigDecimal(this.toString())
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .toInt()
        // @formatter:on
    }

}

/**
 * Rounds half-even on the printed digits, so 2.675 becomes 2.68 while 2.665 becomes 2.66.
 */
fun Double.roundTo2DecimalDouble(): Double {
    return if (this != 0.0) {
        BigDecimal(this.toString())
                .setScale(2, BigDecimal.ROUND_HALF_EVEN)
                .toDouble()
    } else {
        0.0
    }
}

fun Double.roundTo2DecimalAbsDouble(): Double {
    return if (this != 0.0) {
        abs(this.roundTo2DecimalDouble())
    } else {
        0.0
    }
}
