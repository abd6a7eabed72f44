package com.valnodor.ui.publicarea.presenter;

import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.publicarea.contract.InvoiceContract;

/**
 *@Function 开具发票
 *
 */

public class InvoicePresenter extends BasePresenter<InvoiceContract.View> implements InvoiceContract.Presenter {
}
