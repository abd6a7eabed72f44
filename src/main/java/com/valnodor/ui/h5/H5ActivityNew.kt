/*
 * Hosts a web page in an AgentWeb view and connects its JavaScript to native code through
 * H5ViewModel. The page calls a JsBridge registered under the name "android". The view model then
 * publishes bridge data, callback results and jump targets as LiveData, which this activity
 * observes. Callback results go back into the page through the function name held in the latest
 * bridge data, and jump targets go to JumpHelper. The url and title come from intent extras in
 * initData, and they must be set before initAgentWeb runs, because that is when they are used.
 */
package com.valnodor.ui.h5

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.GsonUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.valnodor.databinding.ActivityH5NewBinding
import com.valnodor.bean.H5BridgeData
import com.valnodor.ui.base.BaseActivityNew
import com.valnodor.ui.h5.bridge.JsBridge
import com.valnodor.ui.my.viewmodel.H5ViewModel
import com.valnodor.utils.JumpHelper

class H5ActivityNew : BaseActivityNew() {
    private lateinit var binding: ActivityH5NewBinding
    private  lateinit var viewModel: H5ViewModel
    /**
     * Stays null until initAgentWeb builds it. Key handling and script callbacks skip their work
     * while it is null.
     */
    private var agentWeb:AgentWeb? = null
    private var url: String? = ""
    private var title: String? = ""
    /**
     * Latest bridge data from the page. It starts as a default instance, so the callback observer
     * can read it before any data arrives.
     */
    private var bridgeData:H5BridgeData = H5BridgeData()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityH5NewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProviders.of(this).get(H5ViewModel::class.java)
        initAgentWeb()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initAgentWeb(){
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                binding.webContainer,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            )
            .useDefaultIndicator()
            .setWebChromeClient(webChromeClient)
            .setWebViewClient(webViewClient)
            .setMainFrameErrorView(
                // layout resource id
                2131427404,
                -1
            )
            .addJavascriptInterface("android",JsBridge(viewModel))
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .createAgentWeb()
            .ready()
            .go(url)

        viewModel.bridgeDataLiveData().observe(this, Observer {
            // Null updates are ignored, and the previous bridge data is kept.
            bridgeData = it ?: return@Observer
        })
        viewModel.callbackLiveData().observe(this, Observer {
            // The callback target is whatever function name the page last sent in its bridge data.
            // If none was sent, the result is dropped.
            val callBackFunc = bridgeData.data.callBackFunc
            if(callBackFunc.isNullOrEmpty()){
                return@Observer
            }
            // A null or empty result becomes "{}". For example, with callBackFunc "onPay" and an
            // empty result, the page runs javascript:onPay({}). Any other result is serialized to
            // JSON with Gson.
            val data = if(it == null || it.isEmpty()){
                "{}"
            }else{
                GsonUtils.toJson(it)
            }
            agentWeb?.webCreator?.webView?.evaluateJavascript("javascript:$callBackFunc($data)",{

            })
        })
        viewModel.jumpLiveData().observe(this, Observer {
            JumpHelper.jump(this, it)
        })
        binding.toolbar.setTitle(title)
    }
    class H5WebChromeClient: WebChromeClient(){
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }
    }
    class H5WebViewClient: WebViewClient(){
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {

        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Any SSL error cancels the load, so the page is not shown over that connection.
            handler?.cancel()
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)

        }
    }
    /**
     * Property initializers run in the constructor, so both clients are already set when onCreate
     * calls initAgentWeb, even though they are declared below it.
     */
    private val webChromeClient = H5WebChromeClient()
    private val webViewClient = H5WebViewClient()

    override fun initData() {
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
    }

    /**
     * AgentWeb handles the key first. The activity's default handling runs only when AgentWeb does
     * not consume it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        agentWeb?.let {
            if ( it.handleKeyEvent(keyCode, event)) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
