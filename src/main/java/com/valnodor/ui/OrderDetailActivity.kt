/*
 * Shows the details of a single order. start() puts the order id in the intent, and the loadData
 * override reads it and asks OrderViewModel for the detail. The resultOfGetOrderDetail observer
 * wraps the answer in a one-item list for the adapter. Pull-to-refresh and load-more both just
 * call loadData again, and every answer ends load-more because a detail never has a second page.
 * Tapping an item child opens the logistics screen for that order's number.
 */
package com.valnodor.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.arch.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.valnodor.bean.OrderDetail
import com.valnodor.databinding.ActivityOrderDetailBinding
import com.valnodor.ui.adapter.OrderDetailAdapter
import com.valnodor.ui.base.BaseActivityNew
import com.valnodor.ui.home.order.viewmodel.OrderViewModel
import com.valnodor.ui.my.LogisticalActivity
import com.valnodor.utils.ToastUtils
import com.valnodor.widget.TaoBaoHeader
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

/**
 * @Description: 订单详情页面
 */
class OrderDetailActivity : BaseActivityNew() {
    private var binding: ActivityOrderDetailBinding? = null
    /**
     * Created on first use and scoped to this activity, so the instance survives configuration
     * changes with its LiveData.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(OrderViewModel::class.java) }
    private val adapter by lazy { OrderDetailAdapter() }
    /**
     * Read again from the intent on every loadData, so a refresh always asks for the order this
     * screen was started with.
     */
    private var orderId = ""

    companion object {
        fun start(context: Context, orderId: String) {
            val intent = Intent(context, OrderDetailActivity::class.java).apply {
                putExtra("orderId", orderId)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)
        initViews()
        // The dialog is closed by the detail observer on any answer, including null, so it does
        // not stay up after a failed lookup.
        showLoadingDialog()
    }

    override fun loadData() {
        // A missing extra becomes "", and that empty id is still sent as the orderId parameter.
        orderId = intent?.getStringExtra("orderId") ?: ""
        val params = HashMap<String, String>()
        params["orderId"] = orderId
        viewModel.getOrderDetail(params)
    }

    private fun initViews() {
        binding?.recyclerView?.adapter = adapter
        binding?.ptrFrameLayout?.disableWhenHorizontalMove(true)
        val taoBaoHeader = TaoBaoHeader(this)
        taoBaoHeader.setTaoBaoHandler(binding?.ptrFrameLayout)
        binding?.ptrFrameLayout?.setHeaderView(taoBaoHeader)
        binding?.ptrFrameLayout?.setPtrHandler(object : PtrHandler {
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                // Checks the RecyclerView rather than the given content view, so a pull only
                // starts a refresh when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, binding?.recyclerView, header)
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                loadData()
            }
        })
        // The refresh header and dialog are closed before the null check, so a failed lookup still
        // ends both while the previous detail stays shown.
        viewModel.resultOfGetOrderDetail.observe(this) {
            binding?.ptrFrameLayout?.refreshComplete()
            dismissLoadingDialog()
            if (it == null) {
                ToastUtils.showToast("未查到相关订单")
                return@observe
            }
            val result = mutableListOf<OrderDetail>()
            result.add(it)
            adapter.setNewData(result)
            adapter.loadMoreComplete()
            // Ending right after completing marks the list as finished, so the footer shows its
            // end state and asks for no further page.
            adapter.loadMoreEnd()
        }
        adapter.setEnableLoadMore(true)
        adapter.setLoadMoreView(SimpleLoadMoreView())
        // Load-more has no next page to fetch, so it reloads the same order.
        adapter.setOnLoadMoreListener({
            loadData()
        }, binding?.recyclerView)
        adapter.setOnItemChildClickListener({ _, _, position ->
            val orderDetail = adapter.getItem(position)
            // A missing item or nested detail passes a null order number to the logistics screen.
            val orderNum = orderDetail?.orderDetail?.orderNum
            LogisticalActivity.onStart(this@OrderDetailActivity, orderNum)
        })
    }
}
