/*
 * A cart quantity stepper whose minus button, plus button and edit field share one count that
 * stays at 1 or more. initialize must run before use, because it sets the starting count and wires
 * the buttons and a TextWatcher to the given OnCountChangeListener. Clicks change only count and
 * the text, and the watcher then parses the text and reports it through onCountChanged.
 */
package com.valnodor.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.valnodor.databinding.ShopCartAddSubstractViewBinding
import com.valnodor.utils.ToastUtil

class ShopCartAddSubstractView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var count = 1

    private lateinit var binding: ShopCartAddSubstractViewBinding

    init {
        binding = ShopCartAddSubstractViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun initialize(actionListener: OnCountChangeListener, initialCount: Int) {
        count = initialCount

        // Each button's touch area grows by 10dp beyond its visible bounds.
        ClickUtils.expandClickArea(binding.minusButton, SizeUtils.dp2px(10f))
        ClickUtils.expandClickArea(binding.plusButton, SizeUtils.dp2px(10f))
        binding.minusButton.setOnClickListener { onMinusClick(actionListener, it) }
        binding.plusButton.setOnClickListener { onPlusClick(actionListener, it) }
        val newListener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                if (text.isEmpty()) return // 空字符串
                // A zero or negative entry is reset to 1. The setText call here re-enters this
                // watcher, which then reports 1 through onCountChanged.
                if (text.toInt() <= 0) {
                    count = 1
                    binding.countEdit.setText("$count")
                    ToastUtil.show("商品数量不能小于1")
                    binding.countEdit.setSelection("$count".length)
                    return
                }
                binding.countEdit.setSelection(text.length)
                this@ShopCartAddSubstractView.count = s.toString().toInt()
                actionListener.onCountChanged(count)
            }

        }
        // Replace the watcher left over from a previous initialize call
        val tag = binding.countEdit.tag
        if (tag is TextWatcher) {
            binding.countEdit.removeTextChangedListener(tag)
        }
        // The text is set before the new watcher is added, so the starting count is shown without
        // calling onCountChanged.
        binding.countEdit.setText("$count")
        binding.countEdit.tag = newListener
        binding.countEdit.addTextChangedListener(newListener)
    }

    private fun onMinusClick(actionListener: OnCountChangeListener, view: View) {
        actionListener.onMinus()
        // onMinus runs before the bound check, so it is called even at count 1. In that case count
        // drops to 0, is set back to 1, and the text stays unchanged.
        count--
        if (count <= 0) {
            count = 1
            ToastUtil.show("商品数量不能小于1")
            return
        }
        binding.countEdit.setText("$count")
    }

    private fun onPlusClick(actionListener: OnCountChangeListener, view: View) {
        actionListener.onPlus()
        count++
        binding.countEdit.setText("$count")
    }
}
