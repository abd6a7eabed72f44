/*
 * Channel-editing callbacks: onFinish passes the channels as one string, onItemMove reports a drag
 * between positions, and the other two report an item crossing between channel groups.
 */
package com.valnodor.ui.inter;

public interface OnChannelListener {

    /**
     * 点击完成按钮
     * @param myChannelItems 选框前数据集
     */
    void onFinish(String myChannelItems);

    /**
     * item点击移动监听
     * @param startPostion
     * @param endPostion
     */
    void onItemMove(int startPostion, int endPostion);

    /**
     * 移到我的频道
     * @param starPos
     * @param endPos
     */
    void onMoveToMyChannel(int starPos, int endPos);

    /**
     * 移到老频道
     * @param starPos
     * @param endPos
     */
    void onMoveToOtherChannel(int starPos, int endPos);

}
