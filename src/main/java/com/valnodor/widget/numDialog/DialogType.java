/*
 * Integer constants naming kinds of dialog, with a source-only Type annotation for marking where
 * they are used.
 */
package com.valnodor.widget.numDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface DialogType {

    int DEFAULT = 0;
    int INPUT = 1;        //输入框
    int COUNT = 2;       //设置数量
    int NO_TITLE = 3;        //无题目可筛选的列表类型
    int BOTTOM_IN = 4;        //添加到购物车

    /**
     * SOURCE retention discards the annotation at compile time, so it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {

    }
}
