package com.valnodor.widget.DialogFragment;

import android.support.v4.app.DialogFragment;

/**
 * 添加银行卡对话框：支付页只声明了该字段，未创建也未显示，故无自有成员
 */
public class AddBankCardDialogFragment extends DialogFragment {
}
