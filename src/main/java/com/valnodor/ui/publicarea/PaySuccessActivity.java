/*
 * Shows a payment-success screen from which every exit opens MainActivity: the header's back icon,
 * a tap on the success image, and the system back action. start launches the screen with a bare
 * intent.
 */
package com.valnodor.ui.publicarea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.widget.HeadNavigationBar;

public class PaySuccessActivity extends BaseActivity {


    @BindView(R.id.activity_pay_success_headbarId)
    HeadNavigationBar mHeadNavigationBar;


    private String type;


    /**
     * The intent carries no extras, so the screen gets no data from the caller.
     */
    public static void start(Context context){
        Intent intent=new Intent(context, PaySuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // The back icon opens MainActivity instead of just closing this screen.
        mHeadNavigationBar.setOnIvBackClickListener(new HeadNavigationBar.onIvBackClickListenner() {
            @Override
            public void IvBackClick(ImageView ivBack) {
                MainActivity.start(PaySuccessActivity.this);
            }
        });

    }

    @Override
    public void initData() {

    }


    @Override
    public void onRetry() {
    }

    @OnClick({R.id.activity_pay_success_imageviewId})
    public void onClick(View view){
        // Only the success image is routed here, so the switch has a single case.
        switch (view.getId()){
            case R.id.activity_pay_success_imageviewId:
                MainActivity.start(this);
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Default back handling runs first, and then MainActivity is started.
        super.onBackPressedSupport();
        MainActivity.start(this);
    }
}
