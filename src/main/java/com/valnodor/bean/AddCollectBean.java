package com.valnodor.bean;

/**
 * 添加收藏 的结果 (data of BaseBean)
 */
public class AddCollectBean {

    private String collectId;

    public String getCollectId() { return collectId; }
}
