/*
 * Parses each JSON string the page passes into a bean with Gson and hands it to H5ViewModel.
 * Methods marked @JavascriptInterface are called on the WebView's background thread, not the main
 * thread.
 */
package com.valnodor.ui.h5.bridge

import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.GsonUtils
import com.valnodor.bean.H5BridgeData
import com.valnodor.bean.JumpBean
import com.valnodor.ui.my.viewmodel.H5ViewModel

/**
 * 页面里的 window.android：request(json H5BridgeData)、jump(json JumpBean)
 */
class JsBridge(private val viewModel: H5ViewModel) {

    @JavascriptInterface
    fun request(json: String) = viewModel.request(GsonUtils.fromJson(json, H5BridgeData::class.java))

    @JavascriptInterface
    fun jump(json: String) = viewModel.jump(GsonUtils.fromJson(json, JumpBean::class.java))
}
