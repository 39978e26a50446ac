/*
 * Decimal arithmetic on doubles: each operand passes through Double.toString into BigDecimal, so
 * its shortest decimal form is used instead of the binary value, and the result is returned as a
 * double.
 */
package com.hf.wuka.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的浮点数运算
 */
public class Arith {

    /** 除法默认保留的小数位数 */
    private static final int DEF_DIV_SCALE = 10;

    private Arith() {
    }

    public static double add(double v1, double v2) {
        // E.g. add(0.1, 0.2) gives 0.3, not 0.30000000000000004; a NaN or infinite operand throws
        // NumberFormatException.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 除法，结果四舍五入保留 10 位小数
     */
    public static double div(double v1, double v2) {
        // A divisor of 0 throws ArithmeticException.
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), DEF_DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 四舍五入保留 scale 位小数
     */
    public static double round(double v, int scale) {
        // HALF_UP rounds ties away from zero: 2.345 with scale 2 gives 2.35, and -2.345 gives
        // -2.35.
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
