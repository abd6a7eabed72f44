/*
 * Prices get tax applied by multiplying by one plus the rate before formatting, and sales counts
 * become short labels in 件 or, from ten thousand up, 万件.
 */
package com.valnodor.utils

import java.math.BigDecimal
import java.math.RoundingMode

object MoneyUtil {
    fun getTaxPrice(originalPrice: Double, taxRate: Float): String? {
      val price =  originalPrice * (1 + taxRate)
     return   NumberUtils.moneyformat2(price)

    }

    fun getTaxAgentPrice(agentPrice: Double, taxRate: Float): String? {
        return getTaxPrice(agentPrice,taxRate)
    }

    fun formatSaleNum(sales: Long?): String {
        // Null, zero or negative counts yield an empty label.
        return if(null != sales && sales>0) {
            if(sales <10000) {
                "$sales" + "件"
            } else {
                // Counts are shown in ten-thousands, rounded half-up to one decimal, e.g. 12345
                // becomes 1.2345, then "1.2万件".
                val wan = sales.toDouble() / 10000.0
                var bd: BigDecimal = BigDecimal(wan)
                bd = bd.setScale(1, RoundingMode.HALF_UP)
                "${bd.toDouble()}万件"
            }
        } else {
            ""
        }
    }

}
