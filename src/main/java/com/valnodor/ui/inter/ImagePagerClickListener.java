/*
 * Callback reporting which image position was clicked in a pager.
 */
package com.valnodor.ui.inter;

public interface ImagePagerClickListener {
    void ImgClick(int position);
}
