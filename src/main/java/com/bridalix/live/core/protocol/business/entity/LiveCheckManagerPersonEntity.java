package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 清楚聊天记录权限检查返回
 */
@Keep
public class LiveCheckManagerPersonEntity {

    /**
     * type : 1
     * message : 赠送管理员后，清屏权限将同步赠送给管理员，你确认给他点赞？仅支持给互相关注的好友点赞
     * notFriendList : []
     */
    public ArrayList<String> notFriendList;

    /**
     *   type: 本次点赞权限分配校验结果（1-赠送管理员并且赠送清楚聊天记录权限，2-赠送管理员，3-仅支持关注好友点赞 4-已经是管理员，不能重复设置 5-直播超管）
     */
    public int type;
    /**
     *  黑名单: 仅支持互相关注的好友点赞
     */
    public String message;

}
