/*
 * Turns the JSON body of a live chat message into a typed object picked by the numeric message
 * type. The stateless static parseBody switches on the type, chooses a body class and passes the
 * string to JSON.fromJson. Callers must cast the returned Object using the same type they passed
 * in. Several type codes share one body class. Codes without a case give null rather than an
 * error, and the method declares throws Exception, so callers must handle that too.
 */
package com.bridalix.live.core.im;

import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.util.JSON;
import com.bridalix.live.core.protocol.business.entity.LiveChatMessageDateScreen;
import com.bridalix.live.core.protocol.business.entity.LiveChatMessageForwardNotice;
import com.bridalix.live.core.protocol.business.entity.LiveChatMessageOrderNotice;
import com.bridalix.live.core.protocol.business.entity.LiveChatMessageUrgentNotice;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageBoardDataBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageCartExpireBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEndHintBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEndLiveBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageGroupNoticeBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageIntoRoomBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageLeaveBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageMuteBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageProductBoughtBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageProductCountBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageRevertMsgBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageScreenProductBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageTVMyDataBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageTVProductTransBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageTextBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgAddCartBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgAddProductBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgBuyingBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgCouponBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgCouponReceivedBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgLotteryBaseBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgLotteryFinishTaskBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgLotteryWinBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgNoticeSignUpBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgShareBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgShowYjBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgSortProductBody;
import com.bridalix.live.core.protocol.im.entity.LiveDialogBody;

/**
 * The class has no fields. Its only member is the static parseBody.
 */
public class LiveChatMessageTransmit {

    /**
     * 解析Body
     *
     * @param type  消息类型
     * @param value 消息body
     */
    @Nullable
    public static Object parseBody(int type, String value) throws Exception {
        // Every case returns at once, so no parse falls through into a later one. Only the grouped
        // labels below share a body class.
        switch (type) {
            case 1:
                // value is not checked here. What happens with null or malformed input depends
                // entirely on JSON.fromJson.
                return JSON.fromJson(value, LiveChatMessageTextBody.class);
            case 2:  //获取直播间数据
                return JSON.fromJson(value, LiveChatMessageBoardDataBody.class);
            case 3:// 禁言或取消禁言
                return JSON.fromJson(value, LiveChatMessageMuteBody.class);
            case 4:
                return JSON.fromJson(value, LiveChatMessageGroupNoticeBody.class);
            case 5:
                return JSON.fromJson(value, LiveChatMessageIntoRoomBody.class);
            case 6:
                return JSON.fromJson(value, LiveChatMessageEndLiveBody.class);
            case 7:
                return JSON.fromJson(value, LiveChatMessageEndHintBody.class);
            case 8:
                return JSON.fromJson(value, LiveChatMessageLeaveBody.class);
            case 9://在售商品数量
                return JSON.fromJson(value, LiveChatMessageProductCountBody.class);
            case 10:
                return JSON.fromJson(value, LiveChatMessageScreenProductBody.class);
            case 11:
                return JSON.fromJson(value, LiveChatMessageProductBoughtBody.class);
            case 12:
                return JSON.fromJson(value, LiveChatMessageRevertMsgBody.class);
            case 13:
                return JSON.fromJson(value, LiveDialogBody.class);
            case 14:
                return JSON.fromJson(value, LiveChatMessageCartExpireBody.class);
            // Types 15 and 16 both decode as LiveChatMessageTVProductTransBody. The caller must
            // keep the type to tell them apart.
            case 15:
            case 16:
                return JSON.fromJson(value, LiveChatMessageTVProductTransBody.class);
            case 17:
                return JSON.fromJson(value, LiveChatMessageTVMyDataBody.class);
            // Types 18, 20, 22 and 25 all give a LiveChatMsgLotteryBaseBody. For example, type 22
            // yields the same class as type 18.
            case 18:
            case 20:
            case 22:
            case 25:
                return JSON.fromJson(value, LiveChatMsgLotteryBaseBody.class);
            case 19:
                return JSON.fromJson(value, LiveChatMsgLotteryFinishTaskBody.class);
            case 21:
                return JSON.fromJson(value, LiveChatMsgLotteryWinBody.class);
            case 23:
                return JSON.fromJson(value, LiveChatMsgCouponBody.class);
            case 24:
                return JSON.fromJson(value, LiveChatMsgCouponReceivedBody.class);
            case 26:
                return JSON.fromJson(value, LiveChatMsgBuyingBody.class);
            case 27:
                return JSON.fromJson(value, LiveChatMsgAddCartBody.class);
            case 28:
                return JSON.fromJson(value, LiveChatMsgShareBody.class);
            // There is no case for 29. Type 29 therefore reaches default and returns null, like 0,
            // any negative number or anything above 38.
            case 30:
                return JSON.fromJson(value, LiveChatMsgShowYjBody.class);
            case 31:
                return JSON.fromJson(value, LiveChatMsgNoticeSignUpBody.class);
            case 32:
                return JSON.fromJson(value, LiveChatMsgAddProductBody.class);
            case 33:
                return JSON.fromJson(value, LiveChatMsgSortProductBody.class);
            // Types 34 to 36 decode into classes from the business entity package, not the im
            // entity package used by the other cases.
            case 34:
                return JSON.fromJson(value, LiveChatMessageDateScreen.class);
            case 35:
                return JSON.fromJson(value, LiveChatMessageForwardNotice.class);
            case 36:
                return JSON.fromJson(value, LiveChatMessageOrderNotice.class);
            // Types 37 and 38 share LiveChatMessageUrgentNotice.
            case 37:
            case 38:
                return JSON.fromJson(value, LiveChatMessageUrgentNotice.class);
            // An unsupported type returns null instead of throwing, which is why the method is
            // @Nullable. Callers must check for null before using the result.
            default:
                return null;
        }
    }

}
