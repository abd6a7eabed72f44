/*
 * Shows one page of the home category grid: the categories handed in through its arguments, which
 * HomeFragment slices into groups of at most ten. newInstance stores the list as a Serializable
 * argument. bindView reads it back into the grid adapter and wires each tap to open
 * HomeTabActivity.
 */
package com.valnodor.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.valnodor.R;
import com.valnodor.bean.home.GoodsTypesBean;
import com.valnodor.ui.adapter.HomeGridViewAdapter;
import com.valnodor.ui.base.BaseFragment;
import com.valnodor.ui.home.contract.HomeGridContract;
import com.valnodor.ui.home.presenter.HomeGridPresenter;

import java.io.Serializable;
import java.util.List;

public class HomeGridFragment extends BaseFragment<HomeGridPresenter> implements HomeGridContract.View {


    @BindView(R.id.activity_home_banner_gridlayoutId)
    GridView mGridView;

    public static HomeGridFragment newInstance(List<GoodsTypesBean> dataBean, int page) {
        HomeGridFragment fragment = new HomeGridFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        // The cast needs the passed list to be Serializable; HomeFragment passes a fresh ArrayList
        // from getPageList.
        bundle.putSerializable("dataBean", (Serializable) dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_homegrid;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initGridView();
    }
    HomeGridViewAdapter adapter;

    @Override
    public void initData() {
    }


    private void initGridView(  ) {
        Bundle bundle = getArguments();
        bundle.getInt("page", 0);
        // Reads the list stored by newInstance, so this fragment must be created through
        // newInstance or getArguments has no list.
        final List<GoodsTypesBean> dataBean = (List<GoodsTypesBean>) bundle.getSerializable("dataBean");
        adapter = new HomeGridViewAdapter(getActivity(), dataBean);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts within this page only, so the first cell on any page is position
                // 0. The name and pid come from this page's list.
                HomeTabActivity.start(getActivity(), position, dataBean.get(position).getName(),
                        dataBean.get(position).getPid() + "");
            }
        });
    }




}
