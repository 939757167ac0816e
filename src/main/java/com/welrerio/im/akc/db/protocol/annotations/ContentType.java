package com.welrerio.im.akc.db.protocol.annotations;

/**
 * Values are grouped by meaning, not in numeric order, for example TYPE_IMAGE = 1 after 1001.
 * Check the whole list before adding a value so that none collides.
 */
public @interface ContentType {
    int TYPE_TEXT = 0;//文本消息
    int TYPE_AUDIO = 2;//音频消息
    int TYPE_VIDEO = 3;//视频消息
    int TYPE_SYSTEM = 1001;//系统消息
    int TYPE_IMAGE = 1;//图片消息
    int TYPE_ALT = 6;//动态消息
    int TYPE_ALT_ALL = 7;//聚合动态消息
    int TYPE_COMMENT = 11;//评论
    int TYPE_SYSTEM_WELCOME = 1002;//欢迎语
    int TYPE_SYSTEM_WITE_COUNT = 1003;//等待人数
    /**
     * Still holds 13, so do not reuse that number for a new type.
     */
    @Deprecated
    int TYPE_SATISFACTIONOPTION = 13;
    int TYPE_LIVE = 8;//直播消息
    int TYPE_GOODS = 4;//商品消息
    int TYPE_ORDER = 5;//商订单消息
    int TYPE_RED_PACKET = 10;//红包消息
    int TYPE_CUSTOM_MESSAGE = 100;//自定义消息
    int TYPE_SNAPSHOT = 12;//快照消息, 用于视图好友快照
    int TYPE_SELF_HELP = 1004;//自助服务
    int TYPE_ASSIS_CARD = 301;

    int TYPE_CUSTOMER_SERVICE_WAIT = 401;//  人工客服提示信息，客服排队
    int TYPE_CUSTOMER_SERVICE_READY = 402;
    int TYPE_CUSTOMER_SERVICE_TRANSFER = 403;
    int TYPE_TWO_LEVEL_ORDER = 405;//  二级订单信息卡片
    int TYPE_CUSTOMER_SERVICE_SATISFACTION = 406;//  评价卡片
    int TYPE_SYS_NO_WORK_TIME = 1005;//  非工作时段提醒

    // 系统服务消息
    int TYPE_SYS_MEMBER_ADD = 200;
    int TYPE_SYS_MEMBER_REMOVE = 201;
    int TYPE_SYS_MEMBER_RENAME = 202;
    int TYPE_SYS_MEMBER_MUTE = 203;
    int TYPE_SYS_MEMBER_UNMUTE = 204;
    int TYPE_SYS_GROUP_DESTROY = 205;
    int TYPE_SYS_GROUP_NOTICE = 206;
    int TYPE_SYS_GROUP_RENAME = 207;
    int TYPE_SYS_MESSAGE_RECALL = 208;
    int TYPE_SYS_LEAVE_GROUP = 209;
    int TYPE_SYS_MEMBER_ROLE = 210;
    int TYPE_SYS_SILENT_GROUP = 211;

    //SMART INFO
    int SMART_SYS_WELCOME = 100_000; //welcome 欢迎语
    int SMART_CHAT_BEGIN = 100_001; //begin 会话开始 介绍信息
    int SMART_CHAT_HOT_ISSUE = 100_002; //热点问题
    int SMART_CHAT_ROBOT_ANSWER = 100_003;  //智能回复
    int SMART_CHAT_REPLY_TEXT = 100_004;  //文字回复
    int SMART_CHAT_REPLY_IMAGE = 100_005;  //图片回复
    int SMART_CHAT_REPLY_VIDEO = 100_006;  //视频回复
    int SMART_CHAT_REPLY_MENU = 100_007;  //菜单回复
    int SMART_CHAT_REPLY_AUDIO = 100_008;  //音频回复
    int SMART_CHAT_FEEDBACK_MESSAGE = 100_009; // 单轮满意度
    int SMART_CHAT_CALL_PERSON = 100_010; //是否转人工 人工接入
}
