/*
 * Lets a user who signed in with WeChat or Alipay attach a phone number to that account. The
 * intent extras say which provider it is and carry the account code. The user asks for an SMS code
 * through a countdown button, then submits the phone number and that code to BindPhonePresenter.
 * The presenter answers through loadVcData, loadWechatRegister and loadAliRegister. A full success
 * posts the result bean on the EventBus and closes the screen. The submit handler reads the two
 * fields that initData fills from the extras.
 */
package com.valnodor.ui.publicarea

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.valnodor.R
import com.valnodor.bean.alipay.ALiRegisterBean
import com.valnodor.bean.loginandregister.RegisterVcBean
import com.valnodor.bean.wchat.WChatRegisterBean
import com.valnodor.ui.base.BaseActivity
import com.valnodor.ui.commonUI.CountDownTextView
import com.valnodor.ui.publicarea.contract.BindPhoneContract
import com.valnodor.ui.publicarea.presenter.BindPhonePresenter
import com.valnodor.utils.StatusBarUtil
import com.valnodor.utils.ToastUtils
import com.valnodor.utils.checkPhoneNum

import org.simple.eventbus.EventBus

class BindPhoneActivity : BaseActivity<BindPhonePresenter>(), BindPhoneContract.View {

    /**
     * 是否支付宝登录
     */
    private var misAliPay = false

    /**
     * 注册账号
     */
    private var mRegisterAccount = ""


    companion object {

        /**
         * Extras key that initData reads into misAliPay.
         */
        const val IsAliPay = "isAliPay"

        /**
         * 微信或者支付宝登录回返code
         */
        const val RegisterAccount = "registerAccount"
    }


    override fun getContentLayout(): Int {
        return R.layout.bind_phone_activity
    }

    /**
     * With a missing intent or missing extras, both fields keep their defaults. getBoolean gives
     * false when the key is absent.
     */
    override fun initData() {
        val intent = intent
        if (null != intent) {
            val extras = intent.extras
            if (null != extras) {
                misAliPay = extras.getBoolean(IsAliPay)
                mRegisterAccount = extras.getString(RegisterAccount)
            }
        }
    }

    /**
     * Wires four listeners: the SMS countdown button, back, phone-field validation and submit.
     */
    override fun bindView(view: View?, savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)
        val countDownView: CountDownTextView = findViewById(R.id.countDownView)
        // The button stays unclickable while counting and shows the time between the prefix and
        // suffix strings.
        countDownView.setNormalText("获取验证码")
                .setCountDownText("重新获取(", ")")
                .setCloseKeepCountDown(true)
                .setCountDownClickable(false)
                .setShowFormatTime(true)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val phone = findViewById<EditText>(R.id.bind_et_userPhone)
                        // Checks the number first, so an invalid one never reaches getVcData and
                        // the button stays enabled.
                        if (!phone.checkPhoneNum(phone.text.toString())) {
                            ToastUtils.showToast("手机号不正确")
                            return
                        }
                        // Disabled until loadVcData answers: the countdown on success, enabled again on failure
                        v?.isEnabled = false
                        mPresenter?.getVcData(phone.text.toString())
                    }
                })

        findViewById<ImageView>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        // The submit button is enabled only when the field holds exactly 11 characters that pass
        // checkPhoneNum, and any other length disables it. Typing the 10th digit disables it, a
        // valid 11th enables it, and a 12th disables it again.
        findViewById<EditText>(R.id.bind_et_userPhone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (null != s && s.length == 11) {
                    //检验手机号
                    val checkPhoneNum = findViewById<EditText>(R.id.bind_et_userPhone).checkPhoneNum(s.toString())
                    if (!checkPhoneNum) {
                        ToastUtils.showToast("手机号不正确")
                    } else {
                        val bind_btn: Button = findViewById(R.id.bind_btn)
                        bind_btn.isEnabled = true
                    }
                } else {
                    findViewById<Button>(R.id.bind_btn).isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        findViewById<Button>(R.id.bind_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val vcCode: EditText? = findViewById(R.id.bind_et_Code)
                // isNullOrEmpty also returns true when the view lookup returns null, so a missing
                // field counts as an empty code.
                if (vcCode?.text.isNullOrEmpty()) {
                    ToastUtils.showToast("验证码不能为空")
                    return
                }
                // misAliPay picks the endpoint. Both paths send the stored account code and the
                // current text of the phone and code fields.
                if (misAliPay) {
                    mPresenter?.alipayRegister(mRegisterAccount, findViewById<EditText>(R.id.bind_et_userPhone).text.toString(), findViewById<EditText>(R.id.bind_et_Code).text.toString())
                } else {
                    mPresenter?.wechatRegister(mRegisterAccount, findViewById<EditText>(R.id.bind_et_userPhone).text.toString(), findViewById<EditText>(R.id.bind_et_Code).text.toString())
                }
            }

        })
    }

    /**
     * Counts as success only with a non-null bean, isSuccess true and statusCode "200". Any other
     * result, including the null the presenter passes on a request failure, re-enables the
     * countdown button so the user can ask again.
     */
    override fun loadVcData(registerVcBean: RegisterVcBean?) {
        val countDownView: CountDownTextView = findViewById(R.id.countDownView)
        if (null != registerVcBean && registerVcBean.isSuccess && registerVcBean.statusCode == "200") {
            ToastUtils.showToast("短信已发送")
            countDownView.startCountDown(59)
        } else {
            T("短信发送失败")
            countDownView.isEnabled = true
        }
    }

    /**
     * Three cases show the same failure message: a null bean (the presenter sends null when the
     * request fails), isSuccess false, or a statusCode other than "200". Only a full success
     * reaches the EventBus post and finish(), in that order, so subscribers get the bean as the
     * screen closes.
     */
    override fun loadWechatRegister(wChatRegisterBean: WChatRegisterBean?) {
        if (null != wChatRegisterBean) {
            if (wChatRegisterBean.isSuccess()) {
                if (wChatRegisterBean.statusCode != "200") {
                    T("微信账号注册失败")
                    return
                }
                EventBus.getDefault().post(wChatRegisterBean)
                finish()
            } else {
                T("微信账号注册失败")
            }
        } else {
            T("微信账号注册失败")
        }
    }

    /**
     * Follows the same three-way check as loadWechatRegister, with the Alipay bean and message.
     */
    override fun loadAliRegister(aLiRegisterBean: ALiRegisterBean?) {
        if (null != aLiRegisterBean) {
            if (aLiRegisterBean.isSuccess()) {
                if (aLiRegisterBean.statusCode != "200") {
                    T("支付宝账号注册失败")
                    return
                }
                EventBus.getDefault().post(aLiRegisterBean)
                finish()
            } else {
                T("支付宝账号注册失败")
            }
        } else {
            T("支付宝账号注册失败")
        }
    }


    override fun onRetry() {

    }

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
    }
}
