/*
 * Shows a bottom-anchored sheet listing the coupons passed to newInstance and reports which one
 * the user taps. The list and the caller's position travel in the fragment arguments, while the
 * listener is a plain field the host sets. A tap calls the listener with the stored fromPosition
 * and the tapped row index; the dialog does not dismiss itself.
 */
package com.valnodor.widget.DialogFragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valnodor.R;
import com.valnodor.bean.my.MyCouponsNewBean;
import com.valnodor.ui.adapter.CouponsNewAdapter;
import com.valnodor.ui.inter.OnCouponsDialogListenner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponDialogFragment extends DialogFragment {
    private CouponsNewAdapter mCouponsNewAdapter;

    private List<MyCouponsNewBean.DataBean.CanUseBean> beanList;
    private LinearLayout rootLinearLayout;
    private RecyclerView mRecyclerView;
    private OnCouponsDialogListenner mListenner;
    private int fromPosition;

    /**
     * The list is cast to Serializable, so the caller must pass a serializable implementation such
     * as ArrayList. position is echoed back unchanged on every item click.
     */
    public static CouponDialogFragment newInstance(List<MyCouponsNewBean.DataBean.CanUseBean> data, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) data);
        bundle.putInt("fromposition", position);
        CouponDialogFragment mDialogFragment = new CouponDialogFragment();
        mDialogFragment.setArguments(bundle);
        return mDialogFragment;
    }

    public void setOnCouponsDialogListenner(OnCouponsDialogListenner listenner) {
        mListenner = listenner;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the Dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogSlideAnim);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Zero padding lets the sheet span the full screen width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.show();
        }

        View view = inflater.inflate(R.layout.dialog_fragment_coupons, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {

        Bundle arguments = getArguments();
        // Unchecked cast of the stored list.
        List<MyCouponsNewBean.DataBean.CanUseBean> data = (List<MyCouponsNewBean.DataBean.CanUseBean>) arguments.getSerializable("data");
        fromPosition = arguments.getInt("fromposition");

        mRecyclerView = view.findViewById(R.id.dialog_fragment_recycleViewId);
        WindowManager manager = getActivity().getWindowManager();
        // The list height is fixed at 70% of the display height, whatever the item count. For
        // example, 1920 px gives 1344 px.
        int height = (int) (manager.getDefaultDisplay().getHeight() * 0.7);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        mRecyclerView.setLayoutParams(params);

        // The adapter works on its own ArrayList, filled from the arguments below, rather than the
        // argument list itself.
        beanList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCouponsNewAdapter = new CouponsNewAdapter(R.layout.item_coupons_layout, beanList);
        mRecyclerView.setAdapter(mCouponsNewAdapter);
        // Clicks are reported with the row position from the adapter.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListenner != null) {
                    mListenner.couponsDialogListenner(fromPosition, position);
                }
            }
        });

        beanList.addAll(data);
        // Hands the filled list to the adapter for display.
        mCouponsNewAdapter.setNewData(beanList);

    }

    @Override
    public void show(FragmentManager manager, String tag) {

        // Returns early if this fragment is already added.
        if (this.isAdded()) {
            return;
        }
        super.show(manager, tag);

    }
}
