/*
 * Holds account details as mutable fields with defaults, so an instance can be created empty and
 * filled in. It is Serializable so it can be carried in an Intent or Bundle.
 */
package com.valnodor.ui.my.bean

import java.io.Serializable

class DeleteAccountInfoBean : Serializable {
    var account: String? = null
    var agent: Boolean = false
    var isAliPay: String? = null
    var aliPayCode: String? = null
    var isAlipayLogin: Int = 0
    var appleCode: String? = null
    var headImg: String? = null
    var nickname: String? = null
    var password: String? = null
    var payPassword: String? = null
    var phone: String? = null
    var pid: Int = 0
    var points: String? = null
    var registerTime: String? = null
    var isWechatLogin: Int = 0
    var isWechatPay: String? = null
    var weChatCode: String? = null
}
