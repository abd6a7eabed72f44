/*
 * Paged list of monthly special goods with pull-to-refresh and load-more, both fed by one
 * view-model LiveData. initData loads page 1. A pull resets the page to 1 and calls refresh, while
 * scrolling to the end increments the page and calls load. The single observer decides from
 * pageNum whether to replace or append the rows, and ends load-more when a page comes back empty.
 * Tapping a row opens the shop detail screen for that item's pid.
 */
package com.valnodor.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.arch.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.valnodor.R
import com.valnodor.databinding.EveryMonthSpecialBinding
import com.valnodor.ui.base.BaseActivityNew
import com.valnodor.ui.home.order.viewmodel.OrderViewModel
import com.valnodor.ui.publicarea.ShopDetailActivity
import com.valnodor.ui.adapter.GoodsListAdapter
import com.valnodor.widget.TaoBaoHeader
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

/**
 * 每月特惠 区
 */
class EveryMonthSpecialListActivity : BaseActivityNew() {
    private var binding:EveryMonthSpecialBinding?=null
    private val viewModel: OrderViewModel by lazy {
        ViewModelProviders.of(this).get(OrderViewModel::class.java)
    }
    /**
     * Shared by the refresh handler, the load-more listener and the observer, which reads it to
     * choose between replacing and appending.
     */
    private var pageNum = 1
    private val pageSize = 10
    companion object Launcher{
        fun start(context: Context){
            context.startActivity(Intent(context,EveryMonthSpecialListActivity::class.java))
        }
    }


    private val adapter: GoodsListAdapter by lazy {
        GoodsListAdapter(R.layout.layout_taobao_goods, arrayListOf())
    }

    private fun initRecyclerView() {
        binding?.recyclerView?.adapter = adapter
        binding?.ptrFrame?.disableWhenHorizontalMove(true)
        val header = TaoBaoHeader(this)
        header.setTaoBaoHandler(binding?.ptrFrame)
        binding?.ptrFrame?.headerView = header
        binding?.ptrFrame?.setPtrHandler(object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                pageNum = 1
                viewModel.refreshMonthSpecialGoods(pageNum,pageSize)
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                // A pull starts only when the RecyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, binding?.recyclerView, header)
            }
        })
        viewModel.getMonthSpecialGoods().observe(this) {
            binding?.ptrFrame?.refreshComplete()
            dismissLoadingDialog()
            // Example: after a pull, pageNum is 1, so setNewData replaces the list; after one
            // load-more, pageNum is 2, so addData appends the new 10 rows.
            if (pageNum == 1)
                adapter.setNewData(it?.data?: arrayListOf())
            else {
                val list = it?.data?.toList() ?: arrayListOf()
                adapter.addData(list)
            }
            adapter.loadMoreComplete()
            // A null response or an empty page, for example page 4 returning 0 items, stops
            // further load-more calls after loadMoreComplete.
            if (null == it || it.data.isNullOrEmpty()) {
                adapter.loadMoreEnd()
            }
        }
        adapter.setEnableLoadMore(true)
        adapter.setLoadMoreView(SimpleLoadMoreView())
        adapter.setOnLoadMoreListener({ //加载更多
            // The page is advanced before the request, so the observer sees the new value when the
            // data arrives.
            pageNum++
            viewModel.loadMonthSpecialGoods(pageNum,pageSize)
        }, binding?.recyclerView)

        //item 点击监听
        adapter.setOnItemClickListener({ _, view, position ->
            val bean = adapter.getItem(position)
            // Passes the item's pid as a string; if getItem returns null, the string passed is
            // "null".
            ShopDetailActivity.onStart(this, bean?.pid.toString())
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initRecyclerView, which reads the RecyclerView and PtrFrameLayout from
        // the binding.
        binding=EveryMonthSpecialBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)
        initRecyclerView()
    }
    override fun initData() {
        showLoadingDialog()
        // Requests page 1 with 10 rows; the loading dialog stays until the observer receives data.
        viewModel.loadMonthSpecialGoods(pageNum,pageSize)
    }

}
