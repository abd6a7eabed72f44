/*
 * Steps a screen supplies: a layout resource id, view creation, control setup with saved state,
 * data loading, and access to the built view.
 */
package com.valnodor.ui.inter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IBase {

    //创建View
    View createView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState);

    //布局文件
    int getContentLayout();

    //初始化控件
    void bindView(View view, Bundle savedInstanceState);

    //初始化数据
    void initData();

    //获取View
    View getView();
}
