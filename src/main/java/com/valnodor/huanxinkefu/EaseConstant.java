/*
 * Holds compile-time constants: string keys for message extension attributes and extras, int codes
 * for chat types, and a URL prefix. Because they are static final strings and ints, the compiler
 * copies their values into each class that uses them, so a changed value takes effect only after
 * those classes are recompiled.
 */
package com.valnodor.huanxinkefu;

/****************************************************
 * 描述：聊天界面常量类
 ****************************************************/
public class EaseConstant {

    // 消息扩展属性：扩展消息表情Id
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";

    // 消息扩展属性：是否为大表情消息
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";

    // 消息扩展属性：是否为语音通话
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";

    // 消息扩展属性：是否为视频通话
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";


    /**
     * Key string for passing a user id, used as written; renaming the text breaks any reader that
     * expects the old key.
     */
    public static final String EXTRA_USER_ID = "userId";

    //群聊 At 消息
    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";

    /**
     * Uppercase literal that sits next to MESSAGE_ATTR_AT_MSG; any exact string comparison against
     * it is case-sensitive.
     */
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";

    // 聊天类型：单聊
    public static final int CHATTYPE_SINGLE = 1;
    // 聊天类型:群聊
    public static final int CHATTYPE_GROUP = 2;
    // 聊天室
    public static final int CHATTYPE_CHATROOM = 3;


    /********************************通用扩展信息********************************/
    // 发送 商品信息 消息
    public static final String SEND_MESSAGE_TYPE = "sendMessageType";

    // 发送的 商品信息bean
    public static final String SEND_MESSAGE_BEAN = "sendMessageBean";




    // 商品图片
    public static final String COMMON_ICON = "img";

    // 商品标题
    public static final String COMMON_TITLE = "title";

    // 商品描述
    public static final String COMMON_DESC = "goodsdesc";

    // 商品价格
    public static final String COMMON_PRICE = "goodsprice";

    // 商品id
    public static final String COMMON_ID = "goodsId";

    // 前面的链接
    public static final String GOODS_DETAIL_URL_BASE = "http://www.shop.example/pc/";

    // 扩展消息：撤回消息
    public static final String MESSAGE_TYPE_RECALL = "message_recall";

}
