/*
 * Screen with no content of its own that gates entry to customer-service chat behind a one-time
 * consent dialog, then hands off to a chat screen and finishes. initData shows the dialog, or
 * skips it when the SharedPreferences flag "lzHXCheckPermission" is already true. Either button
 * leads to startKeFuChat, but only agreeing stores the flag. startKeFuChat opens ChatActivity on
 * an existing conversation. If there is none, it asks the view model for customer-service info,
 * and the observer set up in initData opens KeFuActivity with a prefilled message or closes the
 * screen.
 */
package com.valnodor.huanxinkefu.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.arch.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.SpanUtils
import com.hyphenate.chat.ChatClient
import com.hyphenate.helpdesk.easeui.util.IntentBuilder
import com.valnodor.R
import com.valnodor.WebViewActivity
import com.valnodor.huanxinkefu.KeFuManager
import com.valnodor.huanxinkefu.SendMessageBean
import com.valnodor.huanxinkefu.KeFuMessageHelper
import com.valnodor.ui.base.BaseActivityNew
import com.valnodor.ui.home.order.viewmodel.OrderViewModel
import com.valnodor.utils.PermissionRequestCodes
import com.valnodor.utils.SharedPreferencesUtil
import com.valnodor.utils.StatusBarUtil
import com.valnodor.utils.HuanXinUtil

class PermissionTmpActivity : BaseActivityNew() {

    /**
     * Cancelling the swipe-back gesture still closes this screen, after the base handling.
     */
    override fun onSwipeBackLayoutCancel() {

       super.onSwipeBackLayoutCancel()
        finish()
    }
    /**
     * Scoped to this activity; results of fetchKeFuInfo come back through getKeFuInfo, which
     * initData observes.
     */
    private val viewModel: OrderViewModel by lazy {
        ViewModelProviders.of(this).get(OrderViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The loading dialog is dismissed for any request code, and grantResults are not read, so
        // REQUEST_CHECK goes on to the chat whether or not permissions were granted.
        dismissLoadingDialog()
        if (requestCode == PermissionRequestCodes.REQUEST_CHECK) {
            startKeFuChat()
        }
    }
    private fun showPermissionDialog() {
        // The cast relies on getData returning a value of the same type as the false default.
        val hasCheck = SharedPreferencesUtil.getData(this, "lzHXCheckPermission", false) as Boolean
        if (!hasCheck) {
            val mDialog = AlertDialog.Builder(this)
            mDialog.setTitle("示例商城提示您")
            val message = SpanUtils()
                .append("是否允许示例商城APP\"录音\"、\"拍摄照片/视频\"和\"访问相册\"，以便于您和客服交流或咨询购物需求，具体可点击")
                .append("《应用权限说明》")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.start(this@PermissionTmpActivity,"https://www.shop.example/hxcomponent/index.html?to=privacyAuthList","应用权限说明")

                    }

                })
                .append("查看。")
                .create()
            mDialog.setMessage(message)
            mDialog.setIcon(R.drawable.ic_stat_notify)
            // Not cancelable, so the user must press one of the two buttons, and both lead to
            // startKeFuChat.
            mDialog.setCancelable(false)
            mDialog.setPositiveButton("同意并继续") { dialog, which ->
                grantAndStartChat()
            }
            // Declining still opens the chat but leaves the flag unset, so the dialog appears
            // again on the next visit.
            mDialog.setNegativeButton("不同意") { dialog, which ->
                startKeFuChat()
            }
            val dialog = mDialog.create()
            dialog.show()
            //enable link
            val tvMsg: TextView = dialog.findViewById(android.R.id.message)
            tvMsg.movementMethod= LinkMovementMethod.getInstance()
        } else {
            grantAndStartChat()
        }
    }

    private fun startKeFuChat() {
        // The chat SDK is initialised on first use only.
        if (!HuanXinUtil.isInit) {
            HuanXinUtil.init()
        }
        val chatClient = ChatClient.getInstance()
        val keFuName = KeFuManager.getInstance().keFuName
        val chatManager = chatClient.chatManager()
        // The name comes from KeFuManager, which the initData observer updates after a fetch.
        chatManager.bindChat(keFuName)
        val conversationMap = chatClient.chatManager().allConversations
        // With no local conversations, the chat screen is opened later by the initData observer,
        // once fetchKeFuInfo delivers a result.
        if (conversationMap.isNullOrEmpty()) {
            viewModel.fetchKeFuInfo()
        } else {
            // The first map value is used, so with several conversations the choice depends on the
            // map's iteration order; its id becomes the service IM number.
            conversationMap.values.first().apply {
                val intent = IntentBuilder(this@PermissionTmpActivity)
                    .setTargetClass(ChatActivity::class.java)
                    .setVisitorInfo(KeFuMessageHelper.createVisitorInfo()) //访客信息
                    .setServiceIMNumber(conversationId()) //技能组的IM号或者坐席的IM账号
                    .setTitleName(if (officialAccount() != null) officialAccount().name else "示例客服中心") //会话标题
                    .setShowUserNick(true)
                    .build()
                startActivity(intent)
                // Finishing removes this screen, so Back from the chat skips it.
                finish()
            }
        }
    }

    private fun grantAndStartChat() {
        startKeFuChat()
        // Saved after startKeFuChat returns; a finish() inside that call does not stop this write.
        SharedPreferencesUtil.saveData(this,"lzHXCheckPermission",true)
    }

    override fun initData() {

        showPermissionDialog()
        // A null result closes the screen. Otherwise the received name is stored in KeFuManager
        // for later bindChat calls and passed with a preset greeting to KeFuActivity.
        viewModel.getKeFuInfo().observe(this) {keFuBean ->
            if(null== keFuBean){
                finish()
                return@observe
            }
            val intent = Intent(this, KeFuActivity::class.java)
            val bean = SendMessageBean()
            bean.desc = "您好我有意向购买物品，请即时联系"
            bean.toUserName = keFuBean.emKeFuName
            KeFuManager.getInstance().setKeFuName(keFuBean.emKeFuName)

            intent.putExtra("sendMessageBean", bean)
            startActivity(intent)
            dismissLoadingDialog()
            finish()


        }
    }
}
