/*
 * Validates phone-number strings through an EditText extension that matches one regular
 * expression.
 */
package com.valnodor.utils

import android.widget.EditText
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * *@description: 判断手机号是否规范
 */
fun EditText.checkPhoneNum(phoneNum: String): Boolean {
    // Accepts exactly eleven digits whose first is 1.
    var reg: String = "^[1][0-9][0-9]{9}$"
    var p: Pattern = Pattern.compile(reg)
    var m: Matcher = p.matcher(phoneNum)
    return m.matches()
}
