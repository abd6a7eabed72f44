/*
 * Declares empty view and presenter interfaces for the invoice screen, adding nothing beyond the
 * base contract.
 */
package com.valnodor.ui.publicarea.contract;

import com.valnodor.ui.base.BaseContract;

/**
 * 开发票
 */

public interface InvoiceContract {
    interface View extends BaseContract.BaseView {

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

    }
}
