/*
 * Shows a paged list of orders fetched by getOrderList, always with 5 as the first argument and 10
 * orders per page. pageNum is the state shared between the request paths and the result observer:
 * refresh sets it to 1, load-more raises it before asking, and the observer reads it to decide
 * between replacing and appending, lowering it again when a later page fails. Item and child
 * clicks open order details or act on one of the order's goods. Further observers handle the
 * customer-service, buy-again and delete results. The delete result uses the orderId field that
 * deleteOrder sets and that is cleared after every answer.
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
import com.valnodor.databinding.ActivityOrderRecoveryListBinding
import com.valnodor.huanxinkefu.KeFuManager
import com.valnodor.huanxinkefu.SendMessageBean
import com.valnodor.huanxinkefu.ui.KeFuActivity
import com.valnodor.huanxinkefu.ui.PermissionTmpActivity
import com.valnodor.ui.adapter.OrderRecoveryAdapter
import com.valnodor.ui.base.BaseActivityNew
import com.valnodor.ui.home.order.viewmodel.OrderViewModel
import com.valnodor.ui.my.LogisticalActivity
import com.valnodor.ui.publicarea.GetMoneyActivity
import com.valnodor.ui.publicarea.LoginActivity
import com.valnodor.utils.ToastUtils
import com.valnodor.utils.UserAccountManage
import com.valnodor.widget.OrderDialogFragment
import com.valnodor.widget.TaoBaoHeader
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

/**
 * @Description: 恢复订单列表
 */
class OrderRecoveryListActivity : BaseActivityNew() {
    private val adapter by lazy { OrderRecoveryAdapter(null, 0) }
    private val viewModel by lazy { ViewModelProviders.of(this).get(OrderViewModel::class.java) }
    private var binding: ActivityOrderRecoveryListBinding? = null
    /**
     * Page numbers start at 1, and the first page holds orders 1 to 10.
     */
    private val pageSize = 10
    private var pageNum = 1
    private var orderId = ""

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, OrderRecoveryListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderRecoveryListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)
        initViews()
    }

    /**
     * Uses the current pageNum without resetting it, so it requests whichever page was asked for
     * last.
     */
    override fun loadData() {
        showLoadingDialog()
        viewModel.getOrderList(5, pageNum, pageSize)
    }

    private fun deleteOrder(orderId: String) {
        // Kept so the resultOfDeleteOrder observer knows which rows to remove once the server
        // answers.
        this.orderId = orderId
        viewModel.deleteOrder(orderId)
    }

    private fun initViews() {
        binding?.recyclerView?.adapter = adapter
        binding?.ptrFrameLayout?.disableWhenHorizontalMove(true)
        val taoBaoHeader = TaoBaoHeader(this)
        taoBaoHeader.setTaoBaoHandler(binding?.ptrFrameLayout)
        binding?.ptrFrameLayout?.setHeaderView(taoBaoHeader)
        binding?.ptrFrameLayout?.setPtrHandler(object : PtrHandler {
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, binding?.recyclerView, header)
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Reset before the request so the observer treats the answer as a first page and
                // replaces the list.
                pageNum = 1
                viewModel.getOrderList(5, pageNum, pageSize)
            }
        })
        viewModel.resultOfGetData.observe(this) {
            binding?.ptrFrameLayout?.refreshComplete()
            dismissLoadingDialog()
            // The empty-list toast appears only for the first page; later pages append, and a failed
            // one (null) sets the page back so a retry asks it again.
            if (pageNum == 1) {
                if (it == null || it.isEmpty()) {
                    ToastUtils.showToast("没有相关的订单信息")
                }
                adapter.setNewData(it)
            } else {
                if (it == null) {
                    // Example: load-more raises the page from 2 to 3, a null answer arrives, and
                    // the page drops back to 2, so the next load-more asks for page 3 again.
                    pageNum--
                    adapter.loadMoreFail()
                    return@observe
                } else adapter.addData(it)
            }
            adapter.loadMoreComplete()
            // Runs for an empty result on any page, and for a null one on the first.
            if (it == null || it.isEmpty()) {
                adapter.loadMoreEnd()
            }
        }
        adapter.setEnableLoadMore(true)
        // Asks for the next page while five items are still below the visible ones, so scrolling
        // rarely reaches the footer.
        adapter.setPreLoadNumber(5)
        adapter.setLoadMoreView(SimpleLoadMoreView())
        adapter.setOnLoadMoreListener({
            // Raised before the request because the observer relies on pageNum to recognise an
            // appended page.
            pageNum++
            viewModel.getOrderList(5, pageNum, pageSize)
        }, binding?.recyclerView)
        adapter.setOnItemClickListener({ _, _, position ->
            val data = adapter.getItem(position)
            // A tap on the row itself opens the detail screen with the order's pid as its id.
            OrderDetailActivity.start(this@OrderRecoveryListActivity, data?.pid.toString())
        })
        adapter.setOnItemChildClickListener({ _, view, position ->
            val order = adapter.getItem(position) ?: return@setOnItemChildClickListener
            // orderPosition selects which of the order's goods the buttons act on, and it has to
            // index into goodsList.
            val goods = order.goodsList[order.orderPosition]
            when (view.id) {
                // These three views open the same detail screen as a row tap.
                R.id.ivChattingImage, R.id.tvGoodsTitle, R.id.tvSeeDetails -> {
                    OrderDetailActivity.start(this@OrderRecoveryListActivity, "${order.pid}")
                }
                R.id.bt_buy_again -> {
                    showLoadingDialog()
                    viewModel.buyAgain(goods.goodsId, goods.specificationId, goods.num)
                }
                R.id.bt_pay -> {
                    // The order number is passed both as passback_params and as out_trade_no, and
                    // string concatenation turns each value into a String extra.
                    val intent = Intent(this, GetMoneyActivity::class.java)
                    intent.putExtra("total", order.finalPrice)
                    intent.putExtra("body", "" + goods.title)
                    intent.putExtra("subject", "" + goods.secondTitle)
                    intent.putExtra("passback_params", "" + order.orderNum)
                    intent.putExtra("out_trade_no", "" + order.orderNum)
                    startActivity(intent)
                }
                R.id.bt_look_logistics -> LogisticalActivity.onStart(this, order.orderNum)
                R.id.bt_order_leave_amesage -> {
                    // Users who are not logged in are sent to login, and the message screen is
                    // only opened once they are.
                    if (!UserAccountManage.isLogin(this)) {
                        LoginActivity.onStart(this)
                    } else {
                        startActivity(Intent(this, PermissionTmpActivity::class.java))
                    }
                }
                R.id.bt_order_refund -> {
                    OrderDialogFragment.newInstance(order.orderNum).show(supportFragmentManager, "")
                }
                R.id.bt_talk_customer -> {
                    showLoadingDialog()
                    viewModel.getKeFuData(order.orderNum)
                }
            }
        })
        // Addresses a greeting to the returned emKeFuName, records that name in KeFuManager and
        // then opens the chat screen.
        viewModel.resultOfGetKeFuData.observe(this) {
            val intent = Intent(this, KeFuActivity::class.java)
            val sendMessageBean = SendMessageBean()
            sendMessageBean.setDesc("您好")
            sendMessageBean.setToUserName(it?.emKeFuName)
            KeFuManager.getInstance().setKeFuName(it?.emKeFuName)
            intent.putExtra("sendMessageBean", sendMessageBean)
            startActivity(intent)
            dismissLoadingDialog()
            // Finishing here closes this list, so leaving the chat does not return to it.
            finish()
        }
        viewModel.resultOfBuyAgain.observe(this) {
            dismissLoadingDialog()
            if (it == true) {
                ToastUtils.showToast("重新加购成功")
            } else {
                ToastUtils.showToast("加购失败")
            }
        }
        viewModel.resultOfDeleteOrder.observe(this) {
            dismissLoadingDialog()
            if (it == true) {
                ToastUtils.showToast("删除订单成功")
                if (orderId.isNotEmpty()) {
                    // Removes every row whose flag equals the stored id, and the isNotEmpty guard
                    // stops an empty id from matching rows with an empty flag.
                    adapter.data.removeAll { it.flag == orderId }
                    adapter.notifyDataSetChanged()
                }
            } else {
                ToastUtils.showToast("删除订单失败")
            }
            // Cleared after success and after failure alike, so a later result cannot remove rows
            // using an old id.
            orderId = ""
        }
    }
}
