/*
 * Shows one goods line of an order detail. The binding is inflated and attached once, at
 * construction, and bindGoods fills the spec name, quantity, price and image from one
 * GoodsDTOList, so the same item can be bound again.
 */
package com.valnodor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valnodor.databinding.OrderDetailGoodsItemBinding
import com.valnodor.bean.OrderDetail
import com.valnodor.utils.ImageLoader

class OrderDetailGoodsItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var binding: OrderDetailGoodsItemBinding? = null

    init {
        binding = OrderDetailGoodsItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindGoods(goodsDTOBean: OrderDetail.GoodsDTOList) {
        binding?.specName?.text = goodsDTOBean.specificationName
        binding?.num?.text = goodsDTOBean.num.toString()
        // showTaxPrice picks which amount is shown, and only the tax-inclusive one gets the
        // suffix, so priceWithTax 12.5 shows as ￥12.5(含税价).
        if (goodsDTOBean.showTaxPrice) {
            binding?.price?.text = "￥${goodsDTOBean.priceWithTax}(含税价)"
        } else {
            binding?.price?.text = "￥${goodsDTOBean.price}"
        }
        binding?.image?.let {
            ImageLoader.loadImage(it.context, goodsDTOBean.specificationImage, it, 8)
        }
    }
}
