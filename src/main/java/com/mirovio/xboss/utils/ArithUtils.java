/*
 * Divides ints exactly in BigDecimal, rounds once, and only then converts to a boxed Double.
 */
package com.mirovio.xboss.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ArithUtils {

    /**
     * a / b, 保留 scale 位小数(四舍五入)
     */
    public static Double div(int a, int b, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("scale must be >= 0");
        }
        BigDecimal b1 = new BigDecimal(a);
        BigDecimal b2 = new BigDecimal(b);
        // Example: div(5, 8, 2) is 0.625, rounded half up to 0.63. A b of 0 makes divide throw
        // ArithmeticException.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }
}
