/*
 * A floating customer service entry: it inflates its layout into itself and, on tap, sends the
 * user to LoginActivity if LoginStatusUtils reports no login, or to PermissionTmpActivity
 * otherwise.
 */
package com.valnodor.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.valnodor.R
import com.valnodor.huanxinkefu.ui.PermissionTmpActivity
import com.valnodor.ui.publicarea.LoginActivity
import com.valnodor.utils.LoginStatusUtils

class MessageFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.layout_customer_service_entry, this)
        // The whole frame is the click target, so a tap anywhere on the inflated layout reaches
        // startCustomerService unless a child view handles it first.
        setOnClickListener { startCustomerService(context, it) }
    }

    // Not logged in: go to login first; otherwise open the customer service entry
    private fun startCustomerService(context: Context, view: View) {
        if (!LoginStatusUtils.isLoggedIn(context)) {
            LoginActivity.start(context)
            return
        }
        ActivityUtils.startActivity(Intent(context, PermissionTmpActivity::class.java))
    }
}
