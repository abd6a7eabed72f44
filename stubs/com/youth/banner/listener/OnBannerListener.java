// Stand-in for youth Banner, written from this app's calls; only the members the app uses.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: index in the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
