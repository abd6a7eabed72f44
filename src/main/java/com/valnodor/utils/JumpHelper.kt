/*
 * Turns a JumpBean into navigation: des selects the target screen, and params supplies its
 * arguments by key. A null bean or an unknown des matches no branch, so nothing opens.
 */
package com.valnodor.utils

import android.app.Activity
import android.content.Intent
import com.valnodor.bean.JumpBean
import com.valnodor.huanxinkefu.ui.PermissionTmpActivity
import com.valnodor.ui.EveryMonthSpecialListActivity
import com.valnodor.ui.OrderDetailActivity
import com.valnodor.ui.OrderRecoveryListActivity
import com.valnodor.ui.RecentSkuListActivity
import com.valnodor.ui.h5.H5ActivityNew
import com.valnodor.ui.publicarea.LoginActivity
import com.valnodor.ui.publicarea.ShopDetailActivity

/**
 * 按 JumpBean.des 打开本应用的页面，参数在 params 里；不认识的 des 不跳转
 */
object JumpHelper {

    @JvmStatic
    fun jump(activity: Activity, bean: JumpBean?) {
        // Missing params become an empty map, so every lookup below yields null instead of
        // failing.
        val params = bean?.params ?: hashMapOf()
        when (bean?.des) {
            "goodsDetail" -> ShopDetailActivity.onStart(activity, params["pid"])
            "h5" -> activity.startActivity(Intent(activity, H5ActivityNew::class.java)
                .putExtra("url", params["url"]).putExtra("title", params["title"]))
            "orderDetail" -> OrderDetailActivity.start(activity, params["orderId"] ?: "")
            "orderRecovery" -> OrderRecoveryListActivity.start(activity)
            "monthSpecial" -> EveryMonthSpecialListActivity.start(activity)
            "recentSku" -> RecentSkuListActivity.start(activity)
            "kefu" -> activity.startActivity(Intent(activity, PermissionTmpActivity::class.java))
            "login" -> LoginActivity.onStart(activity)
        }
    }
}
