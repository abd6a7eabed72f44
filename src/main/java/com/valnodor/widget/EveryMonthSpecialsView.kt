/*
 * Shows the monthly specials block, a rounded background image plus a list of SKUs, both supplied
 * by setData from one config module. A tap on the container or on any list item opens the monthly
 * specials list screen, and neither path uses the tapped item. The gesture detector is declared
 * before init, so it already exists when init attaches the touch listener.
 */
package com.valnodor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valnodor.R
import com.valnodor.bean.home.NewHomeBean
import com.valnodor.databinding.EveryMonthSpecialsBinding
import com.valnodor.ui.EveryMonthSpecialListActivity
import com.valnodor.utils.ImageLoader

class EveryMonthSpecialsView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : FrameLayout(context, attr) {
    private var binding: EveryMonthSpecialsBinding? = null

    //每月特价
    private val lazyAdapter = lazy {
        SkuAdapter()
    }

    private fun getAdapter(): SkuAdapter {
        return lazyAdapter.value
    }

    private val gestureDetector = GestureDetector(
        context, object : GestureDetector.OnGestureListener {
            override fun onDown(e: MotionEvent?): Boolean {
                return true
            }

            override fun onShowPress(e: MotionEvent?) {

            }

            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                EveryMonthSpecialListActivity.start(context)
                return true
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float,
            ): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent?) {

            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float,
            ): Boolean {
                return false
            }
        })

    init {
        binding = EveryMonthSpecialsBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.recyclerView?.adapter = getAdapter()
        // Consuming every event lets the detector see the full down and up sequence, which it
        // needs to report a single tap.
        binding?.container?.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }
        getAdapter().setOnItemClickListener { _, _, _ ->
            EveryMonthSpecialListActivity.start(context)
        }
    }

    fun setData(configModuleBean: NewHomeBean.HomeData.ConfigModuleBean) {
        ImageLoader.loadRounded(
            context, configModuleBean.bgImage, binding?.backgroundImage, 12
        )
        // Replaces the whole list with the module's skuList rather than appending to it.
        getAdapter().setNewData(configModuleBean.skuList)
    }

    /**
     * Binds each SKU row: the banner image, the title into the discount slot, the name, and a
     * fixed label. If the holder is null, nothing is bound.
     */
    class SkuAdapter : BaseQuickAdapter<NewHomeBean.HomeData.ConfigModuleBean.SKU, BaseViewHolder>(R.layout.every_month_special_sku) {
        override fun convert(holder: BaseViewHolder?, item: NewHomeBean.HomeData.ConfigModuleBean.SKU?) {
            ImageLoader.load(
                holder?.itemView?.context,
                item?.banner,
                holder?.getView<ImageView>(R.id.icon)
            )
            holder?.setText(R.id.discount, item?.title)
            holder?.setText(R.id.name, item?.name)
            holder?.setText(R.id.more, "了解更多")
        }
    }
}
