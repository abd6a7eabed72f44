/*
 * Declares the profile view and presenter built on BaseContract. The presenter's seven calls cover
 * user info, invite codes, renaming, verification codes, phone binding and certification status,
 * and the view has a callback for each. Binding an invite code and binding a phone report back
 * with no data, while renaming returns a string.
 */
package com.valnodor.ui.my.contract;

import com.valnodor.bean.UserInfoBean;
import com.valnodor.bean.loginandregister.RegisterVcBean;
import com.valnodor.bean.my.CertificationBean;
import com.valnodor.ui.base.BaseContract;

public interface PersonContract {

    interface View extends BaseContract.BaseView {

        void loadUserInfoData(UserInfoBean.DataBean dataBean);

        void loadInviteCodeData(String codeStr);

        void loadEditUserNameData(String userStr);

        void loadBandInviteCodeData( );

        void loadVCData(RegisterVcBean registerVcBean);

        void loadBindPhone();

        void loadCertificationStatus(CertificationBean.DataBean dataBean);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getInviteCode();

        void getUserInfo();

        void editUserName(String name);

        void bandInviteCode(String code);

        void getVC(String phone);

        void bindPhone(String phone,String code);

        void getCertificationStatus();
    }


}
