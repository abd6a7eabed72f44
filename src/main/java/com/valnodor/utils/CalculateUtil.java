/*
 * Rounds an amount to two decimals, with ties going away from zero: an exact 2.345 gives 2.35 and
 * 2.344 gives 2.34. A null conversion result gives 0.0.
 */
package com.valnodor.utils;

import java.math.BigDecimal;

/**
 * 金额保留两位小数（四舍五入）
 */
public class CalculateUtil {

    public static double formatDouble2(Object value) {
        BigDecimal decimal = NumberUtils.object2BigDecimal(value);
        return (decimal == null ? BigDecimal.ZERO : decimal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
