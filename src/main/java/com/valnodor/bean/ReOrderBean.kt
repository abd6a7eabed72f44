/*
 * Serializable record of one goods line to reorder, with prices kept as strings and a helper that
 * parses the tax-inclusive price.
 */
package com.valnodor.bean

import java.io.Serializable

class ReOrderBean : Serializable {
    var goodsID: Long =0
    var specificationID: Long? = 0
    var num: Int = 1
    var price: String = ""// 无税单价
    var priceWithTax: String? = "" // 含税单价
    var title: String? = ""
    var specificationName: String? = ""
    var specificationImagePath: String? = ""
    var taxRate: Float? = 0f//税率

    fun getPriceWithTaxOrZero(): Double { //含税单价，为空时取0
        return priceWithTax?.run {
            if (isNotEmpty()) {
                toDouble()
            } else {
                0.0
            }
        } ?: 0.0
    }
}
