/*
 * Shows the newest listed SKUs in a list, filled through setNewData. Tapping a list item opens the
 * shop detail screen for that item's pid. A single tap on either of the two header views opens the
 * full recent SKU list screen. Both paths share one lazily created adapter. The gesture detector
 * is declared before init, so it already exists when init attaches the touch listeners.
 */
package com.valnodor.ui.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valnodor.R
import com.valnodor.bean.home.NewHomeBean
import com.valnodor.databinding.RecentSkuBinding
import com.valnodor.ui.RecentSkuListActivity
import com.valnodor.ui.adapter.RecentSkuAdapter
import com.valnodor.ui.publicarea.ShopDetailActivity

class RecentNewSkuView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : FrameLayout(context, attr) {
    private var binding: RecentSkuBinding? = null

    /**
     * This is a nested class, so it keeps the outer view to reach its private adapter. The item is
     * looked up by position at click time, and if none is found the detail screen gets a null pid.
     */
    class SkuClickListener(private val context: Context, private val homeView: RecentNewSkuView) :
        OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            val bean = homeView.getAdapter().getItem(position)
            ShopDetailActivity.start(context, bean?.pid)
        }

    }

    /**
     * Built on the first getAdapter call, which happens in init, so the recycler view and the item
     * click listener see the same instance.
     */
    private val lazyAdapter = lazy {
        RecentSkuAdapter()
    }

    private fun getAdapter(): RecentSkuAdapter {
        return lazyAdapter.value
    }

    //最新上架sku
    private val gestureDetector = GestureDetector(
        context,
        object : GestureDetector.OnGestureListener {
            override fun onDown(e: MotionEvent?): Boolean {
                return true
            }

            override fun onShowPress(e: MotionEvent?) {

            }

            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                RecentSkuListActivity.start(context)
                return true
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent?) {

            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                return false
            }
        })

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.recent_sku, this)
        binding = RecentSkuBinding.bind(view)
        binding?.recyclerView?.adapter = getAdapter()
        // Returning true consumes every event, including the down event, so the detector receives
        // the whole gesture and can report a single tap.
        binding?.firstView?.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }
        binding?.secondView?.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }
        binding?.recyclerView?.addOnItemTouchListener(SkuClickListener(context, this))
    }

    fun setNewData(list: List<NewHomeBean.HomeData.NewProductSkuBean>?) {
        getAdapter().setNewData(list)
    }
}
