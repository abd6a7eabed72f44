/*
 * Shows a dialog listing coupons passed in through newInstance, with their summed value, and lets
 * the user claim them all with one network request. newInstance stores the list in the arguments
 * bundle. onCreateView binds the views and passes that bundle to initParams, which builds the
 * PrizeAdapter and the total. The claim button calls collectAllGift, whose success callback
 * dismisses the dialog and clears the list. PrizeViewHolder caches each row's text views for
 * PrizeAdapter to fill.
 */
package com.valnodor.ui.home

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AppCompatDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valnodor.R
import com.valnodor.bean.home.CouponBean
import com.valnodor.bean.home.GetAllPrizeBean
import com.valnodor.net.BaseObserver
import com.valnodor.net.HomeApi
import com.valnodor.net.HomeApiService
import com.valnodor.net.RxSchedulers
import com.valnodor.utils.HttpUtils
import com.valnodor.utils.SharedPreferencesUtil
import com.valnodor.utils.ToastUtils
import java.io.Serializable

class  GiftDialog : DialogFragment() {

    companion object {
        const val DATA = "data"
        fun newInstance(data: List<CouponBean>): GiftDialog {
            val bundle = Bundle()
            // The cast succeeds only when the list's runtime class implements Serializable, as
            // ArrayList does; otherwise a ClassCastException is thrown here.
            bundle.putSerializable(DATA, data as Serializable)
            val instance = GiftDialog()
            instance.arguments = bundle
            return instance
        }
    }

    private lateinit var mCloseBtn: View
    private lateinit var mButton: View
    private lateinit var mTotalSum: TextView
    private lateinit var mPrizeCover: View

    private lateinit var mRecyclerView: RecyclerView
    private var mData: MutableList<CouponBean>? = null
    private lateinit var mAdapter: PrizeAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(context, R.style.TransparentBottomSheetStyle)
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // Taps outside the dialog do not close it, so the close button or a successful claim
        // normally dismisses it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_round_corner, container, false)
        mCloseBtn = view.findViewById(R.id.mCloseBtn)
        mButton = view.findViewById(R.id.mButton)
        mTotalSum = view.findViewById(R.id.total_sum)
        mPrizeCover = view.findViewById(R.id.prize_cover)
        mRecyclerView = view.findViewById(R.id.mRecyclerView)
        mCloseBtn.setOnClickListener { dismiss() }
        mButton.setOnClickListener { collectAllGift() }
        mPrizeCover.setOnClickListener { mPrizeCover.visibility = View.GONE }
        mRecyclerView.getAdapter()
        // initParams runs only when arguments exist, so a dialog created without newInstance shows
        // no rows and keeps the layout's default total.
        arguments?.let { initParams(it) }
        return view
    }

    @Suppress("UNCHECKED_CAST")
    private fun initParams(data: Bundle?) {
        if (data != null) {
            // The stored list is read back as mutable so that collectAllGift can later clear it.
            mData = data.getSerializable(DATA) as MutableList<CouponBean>
        }
        mData?.let {
            mAdapter = PrizeAdapter(it)
            mRecyclerView.adapter = mAdapter
            mRecyclerView.layoutManager = LinearLayoutManager(context)
            mAdapter.notifyDataSetChanged()
            var totalSum = 0
            // The running total is converted to Int after each addition. If sum carries a
            // fraction, sums of 2.5 and 2.5 give 2 and then 4, not 5.
            mData?.forEach {
                totalSum = (totalSum + it.sum).toInt()
            }
            mTotalSum.text = totalSum.toString()
        }
    }

    private fun collectAllGift() {

        // A new service instance is built on every tap of the claim button.
        val homeApi = HomeApi.getInstance(HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/")
                .build().create(HomeApiService::class.java))
        // The token saved in shared preferences is sent with the claim request.
        homeApi.getAllPrizeBean(SharedPreferencesUtil.getData(context, "token", "") as String)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(object : BaseObserver<GetAllPrizeBean>() {
                    override fun onSuccess(t: GetAllPrizeBean?) {
                        // Only a response with success set and status code "200" counts as
                        // claimed. Any other response leaves the dialog open with no message.
                        if (t?.success!! && t?.statusCode == "200") {
                            ToastUtils.showToast(t?.message)
                            dismiss()
                            mData?.clear()
                        }
                    }

                    override fun onFail(e: Throwable) {
                        ToastUtils.showToast("领取失败")
                    }
                })
    }

    class PrizeViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var textSum: TextView = itemView.findViewById(R.id.sum)
        var textSuperLimit: TextView = itemView.findViewById(R.id.superLimit)
        var textStatus: TextView = itemView.findViewById(R.id.status)
        var description: TextView = itemView.findViewById(R.id.description)

    }

    /**
     * The row layout is inflated from prize_layout, and convert fills each row from one
     * CouponBean. Every row gets the same fixed status text, and lowLimit is placed inside a
     * threshold phrase.
     */
    class PrizeAdapter(data: List<CouponBean>) : BaseQuickAdapter<CouponBean, PrizeViewHolder>(R.layout.prize_layout, data) {

        override fun convert(helper: PrizeViewHolder?, item: CouponBean?) {
            helper?.run {
                item?.run {
                    textSum.text = sum.toString()
                    textStatus.text = "待领取"
                    textSuperLimit.text = "满" + lowLimit + "可用"
                    description.text = descript
                }
            }
        }
    }

}
