/*
 * Shows a title row and a value row whose text and editability come from XML attributes at
 * construction. Later code reads the trimmed value with getDesc, replaces it with setBillDesc, or
 * switches its background with setBillEditable.
 */
package com.valnodor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.valnodor.R

class BillItemView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : FrameLayout(context, attr) {
    private var titleView: TextView? = null
    private var descView: TextView? = null

    init {
        inflate(context, R.layout.bill_item_view, this)
        titleView = findViewById(R.id.title)
        descView = findViewById(R.id.desc)
        applyAttributes(attr)
    }

    private fun applyAttributes(attr: AttributeSet?) {
        val a = context.obtainStyledAttributes(attr, R.styleable.BillItemView)
        val title = a.getString(R.styleable.BillItemView_biv_title)
        val desc = a.getString(R.styleable.BillItemView_biv_value)
        // The value is editable unless the layout sets this to false. The typed array is recycled
        // once all three values are read.
        val editable = a.getBoolean(R.styleable.BillItemView_biv_editable, true)
        a.recycle()
        // title
        titleView?.text = title
        descView?.text = desc
        // 可编辑
        if (!editable) {
            descView?.setBackgroundResource(R.drawable.transparent)
            descView?.isEnabled = false
            descView?.isFocusableInTouchMode = false
        }
    }

    fun getDesc(): String {
        // Strips surrounding whitespace, so "  12.50 " becomes "12.50".
        return descView?.text?.trim().toString()
    }

    fun setBillDesc(desc: String?) {
        descView?.text = desc
    }

    /**
     * Only swaps the background; the enabled and focus state set from the attribute stays as it
     * was.
     */
    fun setBillEditable(editable: Boolean) {
        if (!editable) {
            descView?.setBackgroundResource(R.drawable.transparent)
        } else {
            descView?.setBackgroundResource(R.drawable.white)
        }
    }
}
