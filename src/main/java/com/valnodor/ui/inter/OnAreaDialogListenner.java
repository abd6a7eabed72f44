/*
 * Callback handing back the area string picked in a dialog.
 */
package com.valnodor.ui.inter;

public interface OnAreaDialogListenner {

    /**
     * 地区弹框
     * @param area
     */
    void areaDialogListenner(String area);
}
