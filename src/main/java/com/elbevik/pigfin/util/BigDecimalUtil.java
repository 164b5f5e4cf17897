/*
 * Does money arithmetic in BigDecimal so that decimal inputs keep their exact digits, and returns
 * plain strings or doubles.
 */
package com.elbevik.pigfin.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtil {
    public static String multiply(String a, String b) {
        // toPlainString avoids exponent notation, and the product's scale is the sum of the two
        // input scales, so "1.5" × "2.25" gives "3.375".
        return new BigDecimal(a).multiply(new BigDecimal(b)).toPlainString();
    }

    /**
     * Rounds half up to two places: "5000" × "0.007" gives 35.000, returned as "35.00". A
     * non-numeric string throws NumberFormatException.
     */
    public static String multiplyScaleTwo(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * valueOf takes each double's shortest decimal form, so 0.3 − 0.1 gives exactly 0.20 rather
     * than 0.19999999999999998.
     */
    public static double subtractScaleTwo(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
