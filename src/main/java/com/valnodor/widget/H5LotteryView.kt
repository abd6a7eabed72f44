/*
 * Shows a lottery banner whose tap opens an in-app web page. setData stores the config module,
 * loads its background image and attaches the touch handler. The tap handler reads the stored
 * config only when the tap happens, so a later setData call changes where it leads. This class
 * sets no touch listener until setData is called.
 */
package com.valnodor.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.valnodor.bean.home.NewHomeBean
import com.valnodor.databinding.H5LotteryBinding
import com.valnodor.ui.h5.H5ActivityNew
import com.valnodor.utils.ImageLoader

class H5LotteryView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : FrameLayout(context, attr) {
    private var binding: H5LotteryBinding? = null
    private var config: NewHomeBean.HomeData.ConfigModuleBean? = null

    /**
     * This runs before the gestureDetector initializer below, so nothing here may use the
     * detector; it is first used from setData.
     */
    init {
        binding = H5LotteryBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val gestureDetector = GestureDetector(
        context, object : GestureDetector.OnGestureListener {
            override fun onDown(e: MotionEvent?): Boolean {
                return true
            }

            override fun onShowPress(e: MotionEvent?) {

            }

            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                // The title falls back to the fixed lottery text when config, jump, params or the
                // title entry is missing. The url has no fallback and may go into the intent as
                // null.
                val title = config?.jump?.params?.get("title") ?: "幸运大抽奖"
                val h5Url: String? = config?.jump?.params?.get("url")
                LogUtils.i("url", h5Url)
                val intent = Intent(context, H5ActivityNew::class.java)
                intent.putExtra("url", h5Url)
                intent.putExtra("title", title)
                ActivityUtils.startActivity(intent)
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


    fun setData(config: NewHomeBean.HomeData.ConfigModuleBean?) {
        this.config = config
        ImageLoader.loadRounded(
            context, config?.bgImage, binding?.backgroundImage, 6
        )
        // Each call replaces the previous listener. Returning the detector's result consumes the
        // down event because onDown returns true, so the later moves and the up event still
        // arrive.
        setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }
    }
}
