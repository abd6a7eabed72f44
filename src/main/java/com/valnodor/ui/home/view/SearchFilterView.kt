/*
 * Draws the home filter bar and reports taps on its four areas to one callback as codes 0 to 3,
 * along with the tapped label if there is one. The arrow area also flips a local expanded flag and
 * swaps its icon. Callers use applyArrowDrawable to put a sort arrow on a label they get back.
 */
package com.valnodor.ui.home.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.RotateDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.valnodor.R
import com.valnodor.databinding.SearchFilterBinding

/**
 * 首页选择栏View
 */
class SearchFilterView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : FrameLayout(context, attr) {
    private var binding: SearchFilterBinding = SearchFilterBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 是否展开
     */
    private var expanded: Boolean = false

    private fun getDrawableDown(): Drawable {
        val drawable = context.resources.getDrawable(R.drawable.down_desc) as RotateDrawable
        // setCompoundDrawables draws using these bounds as given, so without them the arrow would
        // have zero size. At density 2, 20dp gives 40 by 40 pixels.
        drawable.setBounds(0, 0, SizeUtils.dp2px(20.0f), SizeUtils.dp2px(20.0f))
        return drawable
    }

    private fun getDrawableUp(): Drawable {
        val drawable = context.resources.getDrawable(R.drawable.up_desc) as RotateDrawable
        drawable.setBounds(0, 0, SizeUtils.dp2px(20.0f), SizeUtils.dp2px(20.0f))
        return drawable
    }

    /**
     * A null or false desc shows the up arrow.
     */
    fun applyArrowDrawable(v: TextView?, desc: Boolean?) {
        val drawable = if (desc == true) getDrawableDown() else getDrawableUp()
        v?.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * 点击回调类型
     * 0 默认
     * 1 第一项
     * 2 第二项
     * 3 展开
     */
    fun setOnActionListener(actionListener: (Int, TextView?) -> Unit) {
        binding.defaultFilterView.setOnClickListener {
            actionListener(0, null)
        }
        binding.firstFilterView.setOnClickListener {
            actionListener(1, binding.firstFilterText)
        }
        binding.secondFilterView.setOnClickListener {
            actionListener(2, binding.secondFilterText)
        }
        // The callback runs before expanded flips, so it sees the old state. The icon then shows
        // the new state, dark when expanded.
        binding.arrowView.setOnClickListener {
            actionListener(3, null)
            expanded = !expanded
            binding.arrowView.setImageResource(if (expanded) R.drawable.arrow_down_dark else R.drawable.arrow_down_light)
        }
    }

    companion object
}
