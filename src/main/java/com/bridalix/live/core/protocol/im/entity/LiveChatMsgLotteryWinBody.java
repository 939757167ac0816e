/*
 * Lottery win message. It inherits nickname, user code, reward id and content from
 * LiveChatMsgLotteryBaseBody and adds a list of winners, each with a nickname, avatar and code.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 中奖信息消息内容
 */
@Keep
public class LiveChatMsgLotteryWinBody extends LiveChatMsgLotteryBaseBody {

    public List<UserInfo> userInfo;

    @Keep
    public static final class UserInfo {
        /**
         * 昵称
         */
        public String nickName;

        /**
         * 头像
         */
        public String avatar;

        /**
         * 用户编号
         */
        public String code;
    }
}
