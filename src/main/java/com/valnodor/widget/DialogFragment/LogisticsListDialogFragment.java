/*
 * Shows a list of logistics companies in a centered dialog and reports the tapped entry to a
 * listener. newInstance stores the company bean in the argument bundle under "data", and
 * onCreateView reads it back and binds its list to a RecyclerView through LogisticsListAdapter. On
 * a tap it passes that entry's shipper code, name and position to the listener, then dismisses.
 * The listener is set by setOnLogisticsConfirmListenner, or taken from the host activity when none
 * is set, and show does nothing while the fragment is already added.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valnodor.R;
import com.valnodor.bean.my.LogisticsCompanyBean;
import com.valnodor.ui.adapter.LogisticsListAdapter;
import com.valnodor.ui.inter.OnLogisticsConfirmListenner;
import com.valnodor.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class LogisticsListDialogFragment extends DialogFragment {

    private RecyclerView mRecyclerView;
    /**
     * Holds the bean's own list, or an empty list when the bean has none; the click handler
     * indexes into it with the adapter position.
     */
    private List<LogisticsCompanyBean.DataBean> beanList;
    LogisticsListAdapter adapter;
    OnLogisticsConfirmListenner listenner;

    /**
     * Passing the bean through arguments lets the system rebuild the fragment with the same data,
     * which is why it must be Serializable.
     */
    public static LogisticsListDialogFragment newInstance(LogisticsCompanyBean pLogisticsCompanyBean) {
        LogisticsListDialogFragment f = new LogisticsListDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("data",pLogisticsCompanyBean);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes effect only because it runs before the dialog is created, which happens after
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        Dialog mDialog = getDialog();
        // getDialog is null when the fragment is used as an embedded view rather than a dialog, so
        // all window setup is skipped then.
        if (mDialog != null){
            mDialog.getWindow().setWindowAnimations(R.style.dialogSlideAnim);
            //修改底部显示效果一:
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            //设置dialog以外的背景是否可以点击空白处消失
            mDialog.setCanceledOnTouchOutside(true);

            //修改底部显示效果二:
            //获取窗口
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialogSlideAnim);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //设置view覆盖状态条问题
            window.getDecorView().setPadding(0, 0, 0, 0);

            //设置Layout
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width comes from ContextUtils.dip2px with 250, and the height follows the content.
            lp.width = ContextUtils.dip2px(getActivity(), 250);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            mDialog.show();

        }
        View v = inflater.inflate(R.layout.dialog_fragment_logistics,container,false);
        mRecyclerView = v.findViewById(R.id.dialog_fragment_lo_RecycleViewId);

        // Relies on newInstance having set the arguments, since getArguments is null otherwise.
        LogisticsCompanyBean mData = (LogisticsCompanyBean) getArguments().getSerializable("data");
        beanList = mData.getData();
        // A null list is replaced by an empty one, so the adapter shows no rows.
        if (beanList==null){
            beanList = new ArrayList<>();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter = new LogisticsListAdapter(R.layout.item_logistics_company,beanList));
        // A dialog recreated by the system has lost its listener; the host screen takes the choice.
        if (listenner == null && getActivity() instanceof OnLogisticsConfirmListenner) {
            listenner = (OnLogisticsConfirmListenner) getActivity();
        }
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list the adapter shows, so a tap on the third row
                // sends the code and name of beanList.get(2) with position 2.
                listenner.OnLogisticsConfirmListenner(beanList.get(position).getShipperCode(),beanList.get(position).getShipperName(),position);
                dismiss();
            }
        });
        return v;
    }

    /**
     * Call before showing; a listener set here wins, because onCreateView only falls back to the
     * activity when this field is null.
     */
    public void setOnLogisticsConfirmListenner(OnLogisticsConfirmListenner mOnLogisticsConfirmListenner){
        this.listenner = mOnLogisticsConfirmListenner;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Returns early when show is called a second time before dismiss, so the same fragment is
        // never added twice.
        if (isAdded()){//解决show两次退出应用跳闪退
            return;
        }
        super.show(manager, tag);
    }
}
