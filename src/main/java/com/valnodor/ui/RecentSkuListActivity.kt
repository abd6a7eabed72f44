/*
 * Shows a paged list of goods with pull-to-refresh and load-more, and opens a shop detail screen
 * when an item is tapped. Every page is requested through OrderViewModel.requestGoodsList, and
 * each response arrives at one LiveData observer set up in initView. The mutable pageNo is shared
 * by the callers and that observer: refresh resets it to 1, load-more increments it before asking,
 * and the observer reads it to choose between replacing and appending. initData makes the first
 * request while pageNo is still 1.
 */
package com.valnodor.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.valnodor.R
import com.valnodor.databinding.ActivityRecentSkuListBinding
import com.valnodor.bean.home.GoodsListByTypeIdBean
import com.valnodor.ui.base.BaseActivityNew
import com.valnodor.ui.home.order.viewmodel.OrderViewModel
import com.valnodor.ui.publicarea.ShopDetailActivity
import com.valnodor.ui.adapter.GoodsListAdapter
import com.valnodor.widget.TaoBaoHeader
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import java.util.ArrayList

class RecentSkuListActivity : BaseActivityNew() {

    private var binding: ActivityRecentSkuListBinding? = null

    /**
     * Created lazily on first use and scoped to this activity, so refresh, load-more and the
     * observer all share one instance.
     */
    private val viewModel: OrderViewModel by lazy {
        ViewModelProviders.of(this).get(OrderViewModel::class.java)
    }
    private val adapter: GoodsListAdapter by lazy {
        GoodsListAdapter(R.layout.item_sku_type_two,mutableListOf())
    }

    companion object{

        fun start(context: Context) {
            context.startActivity(Intent(context, RecentSkuListActivity::class.java))
        }
    }

    /**
     * Page number of the latest request. The observer compares it with 1 when a response arrives,
     * so it must be set before each request is made.
     */
    private var pageNo = 1
    private val pageSize = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecentSkuListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)
        initView()
    }
    private fun initView(){
        binding?.recyclerView?.adapter = adapter
        // Horizontal drags do not start a pull-to-refresh.
        binding?.ptrFrame?.disableWhenHorizontalMove(true)
        val header = TaoBaoHeader(this)
        header.setTaoBaoHandler(binding?.ptrFrame)
        binding?.ptrFrame?.headerView = header
        binding?.ptrFrame?.setPtrHandler(object : PtrHandler{
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                pageNo = 1
                viewModel.requestGoodsList(pageNo, pageSize)
            }

            override fun checkCanDoRefresh(
                frame: PtrFrameLayout,
                content: View,
                header: View
            ): Boolean {
                // Tests the RecyclerView rather than the content argument, so a pull starts only
                // when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, binding?.recyclerView, header)
            }
        })
        viewModel.goodsListLiveData().observe(this, Observer {
            binding?.ptrFrame?.refreshComplete()
            stopLoading()
            // Page 1 uses the returned list as is, and later pages use a mutable copy. A null
            // response or null data becomes an empty list in both branches.
            val list: List<GoodsListByTypeIdBean.DataBean> = if(pageNo == 1){
                it?.data ?: ArrayList()
            }else{
                it?.data?.toMutableList() ?: ArrayList()
            }
            if(pageNo == 1){
                adapter.setNewData(list)
            }else{
                adapter.addData(list)
            }
            adapter.loadMoreComplete()
            // An empty or missing page marks the end of the data. For example, if page 3 returns
            // no items, nothing is appended and loadMoreEnd shows the end state.
            if (it == null || it.data.isNullOrEmpty()) {
                adapter.loadMoreEnd()
            }

        })
        adapter.setEnableLoadMore(true)
        adapter.setLoadMoreView(SimpleLoadMoreView())
        adapter.setOnLoadMoreListener(this::onLoadMore, binding?.recyclerView)
        adapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }
    }
    private fun onLoadMore(){
        // Incremented before the request, so the observer sees a page other than 1 and appends the
        // result.
        pageNo++
        viewModel.requestGoodsList(pageNo, pageSize)
    }
    private fun onItemClick(position: Int) {
        val item = adapter.getItem(position)
        ShopDetailActivity.onStart(this, item?.pid.toString())
    }

    override fun initData() {
        showLoadingDialog()
        // pageNo is still 1 here, so this first response replaces the adapter's data.
        viewModel.requestGoodsList(pageNo, pageSize)
    }
}
