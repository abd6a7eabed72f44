/*
 * Serves as a pull-to-refresh header for a PtrClassicFrameLayout. It shows a TaoBaoView whose
 * progress follows the pull distance, capped at 90, plus a status text. setTaoBaoHandler registers
 * a PtrUIHandler whose callbacks drive the text, the icon and a rotation animation. Those
 * callbacks share the isBeginRefresh flag: it is set when a refresh begins and cleared on reset.
 * While it is set, position changes leave the text alone and hide the icon.
 */
package com.valnodor.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnodor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 仿淘宝头部刷新View
 *
 */
public class TaoBaoHeader extends LinearLayout{

    private View taobaoHeader;
    private TaoBaoView taobaoView;
    private TextView taobaoTv;
    /**
     * Becomes true when a refresh begins and false on UI reset. While true, pull-position updates
     * do not change the status text.
     */
    private boolean isBeginRefresh;
    private RotateAnimation refreshingAnimation;


    public TaoBaoHeader(Context context) {
        super(context);
        taobaoHeader = LayoutInflater.from(context).inflate(R.layout.taobao_view,this,true);
        taobaoView = findViewById(R.id.taobao_view);
        taobaoTv = taobaoHeader.findViewById(R.id.taobao_tv);
        // The rotation is made linear so the refresh spin turns at a steady speed.
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotating);
        refreshingAnimation.setInterpolator(new LinearInterpolator());
        // The view starts at the 90 cap that pull progress can never exceed.
        taobaoView.setProgress(90);
    }


    public void onRefreshBefore(int positionY, int refreshHeight, int headerHeight) {
        // Progress is the pull distance as a percentage of refreshHeight, capped at 90. Example:
        // positionY -150 with refreshHeight 200 gives 75, while -300 gives 150, which is capped to
        // 90.
        int percent = (int)((Math.abs(positionY)/(1.0f *refreshHeight))*100);
        taobaoView.setProgress(percent > 90 ? 90 : percent);
        taobaoView.setIsShowIcon(true);
    }


    public void onRefreshReady(int positionY, int refreshHeight, int headerHeight) {

    }

    public void onRefreshing(int positionY, int refreshHeight, int headerHeight) {

    }

    /**
     * Hides the icon once the refresh has finished.
     */
    public void onRefreshAfter(int positionY, int refreshHeight, int headerHeight) {
        taobaoView.setIsShowIcon(false);
    }


    public void onRefreshComplete(int positionY, int refreshHeight, int headerHeight, boolean isRefreshSuccess) {

    }

    public void onRefreshCancel(int positionY, int refreshHeight, int headerHeight) {

    }


    /**
     * Must be called for the header to react to the layout's pulls and refreshes. The handler
     * updates this header's own views.
     */
    public void setTaoBaoHandler(PtrClassicFrameLayout ptrClassicFrameLayout){
        ptrClassicFrameLayout.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                // Clears the rotation and resets the flag so the next pull shows the pull text
                // again.
                taobaoView.clearAnimation();
                isBeginRefresh = false;
                taobaoTv.setText(getResources().getString(R.string.pull_to_refresh));
            }


            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                taobaoTv.setText(getResources().getString(R.string.pull_to_refresh));
            }


            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                // The flag is set first, so position changes during the refresh keep the
                // refreshing text and hide the icon.
                isBeginRefresh = true;
                taobaoView.startAnimation(refreshingAnimation);
                taobaoTv.setText(getResources().getString(R.string.refreshing));
            }


            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                // Stops the spin and shows the success text. The flag stays true until onUIReset,
                // so the header moving back does not overwrite the text.
                taobaoTv.setText(getResources().getString(R.string.refresh_succeed));
                taobaoView.clearAnimation();
            }


            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
                // Percent is measured against 1.2 times the header height, and progress is 0.9
                // times percent, capped at 90. Example: with a header 100 high, a position of 60
                // gives 50 percent and progress 45. A position of 120 gives 100 percent and
                // progress 90.
                float percent = (Math.abs(ptrIndicator.getCurrentPosY()) / (ptrIndicator.getHeaderHeight() * 1.2f)) * 100;
                taobaoView.setProgress((int)(percent * 0.9) <= 90 ? (int)(percent * 0.9) : 90);//90%后,处于不动状态
                // When not refreshing, the release text appears once the pull reaches 1.2 header
                // heights. Below that the pull text is shown again.
                if(percent >= 100 && isBeginRefresh == false){
                    taobaoTv.setText(getResources().getString(R.string.release_to_refresh));
                }
                if(percent < 100 && isBeginRefresh == false){
                    taobaoTv.setText(getResources().getString(R.string.pull_to_refresh));
                }
                // The icon shows only while the user pulls, not while a refresh is running.
                if(isBeginRefresh == false){
                    taobaoView.setIsShowIcon(true);
                }else{
                    taobaoView.setIsShowIcon(false);
                }
            }
        });
    }

}
