/*
 * Binds the order view to BasePresenter and implements MyOrderContract without adding any
 * requests.
 */
package com.valnodor.ui.my.presenter;

import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.my.contract.MyOrderContract;

public class MyOrderPresenter extends BasePresenter<MyOrderContract.View> implements MyOrderContract.Presenter {


}
