/*
 * Fills the shared CardRegister with every message card: each call ties a direction flag and a
 * content type, or a business type for custom messages, to the view holder class that draws it.
 * The register hands out view type numbers in call order, so the order of these lines fixes the
 * number each holder gets, starting from 0 after CardRegister.init clears the maps.
 * CardRegister.registerCard returns the shared register, which lets a second register or
 * registerBiz call chain on the same line.
 */
package com.welrerio.im.ui;

import com.welrerio.im.ui.chat.viewholder.CSSatisfactionViewHolder;
import com.welrerio.im.ui.chat.viewholder.HistoryViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvAudioViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvGoodsInfoViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvGoodsLinkViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvImageViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvLiveViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvMenuOptionViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvRedPacketViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvTextViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvVideoViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendAudioViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendGoodsInfoViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendImageViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendLiveViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendRedPacketViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendSnapshotViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendTextViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendTwoLevelOrderHolder;
import com.welrerio.im.ui.chat.viewholder.SendVideoViewHolder;
import com.welrerio.im.ui.chat.viewholder.SystemCardViewHolder;
import com.welrerio.im.ui.chat.viewholder.SystemTransferCSViewHolder;
import com.welrerio.im.ui.chat.viewholder.SystemViewHolder;
import com.welrerio.im.ui.chat.viewholder.SystemWaitCountHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizCallPersonViewHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizReceivedLogisticsHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizReceivedMenuViewHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizReceivedModifyOrderHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizReceivedTwoLevelOrderHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendOrderHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendProductHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendServiceOrderHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendTextViewHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendThreeOrderHolder;
import com.welrerio.im.ui.chat.viewholder.smart.SmartCSWelcomeViewHolder;
import com.welrerio.im.ui.chat.viewholder.smart.SmartFeedBackViewHolder;
import com.welrerio.im.ui.chat.viewholder.smart.SmartItemHotIssueViewHolder;
import com.welrerio.im.ui.chat.viewholder.smart.SmartReplyImageViewHolder;
import com.welrerio.im.ui.chat.viewholder.smart.SmartReplyTextViewHolder;
import com.welrerio.im.ui.chat.viewholder.smart.SmartReplyVideoViewHolder;

public class CardBinder {
    /**
     * Must run on empty maps, as CardRegister.init arranges; a second call on its own would add
     * another 52 view types instead of replacing them, and the key lookups would move to the new
     * numbers.
     */
    public static void bind() {
        // card type: 1 = sent, 2 = received, 3 = both
        CardRegister.registerCard(1, 4, SendGoodsInfoViewHolder.class).register(1, 5, SendGoodsInfoViewHolder.class);
        CardRegister.registerCard(2, 1, RecvImageViewHolder.class).register(2, 10, RecvRedPacketViewHolder.class);
        // Flag 3 stores one CardInfo under both SEND_403 and RECV_403. The chained SEND_0 entry is
        // the fallback CardRegister.getViewType uses for any sent message without its own card, so
        // it must stay registered.
        CardRegister.registerCard(3, 403, SystemTransferCSViewHolder.class).register(1, 0, SendTextViewHolder.class);
        CardRegister.registerCard(1, 6, SendTextViewHolder.class).register(1, 7, SendTextViewHolder.class);
        // registerBiz keys the card by the custom content type plus the business type, here
        // SEND_<custom>_0, so it does not collide with the plain SEND_0 above.
        CardRegister.registerCard(1, 206, SendTextViewHolder.class).registerBiz(1, 0, BizSendTextViewHolder.class);
        // registerBiz has no static shortcut, so business cards that start a line go through
        // CardRegister.get().
        CardRegister.get().registerBiz(1, 1, BizSendTextViewHolder.class);
        CardRegister.get().registerBiz(1, 3009, BizSendServiceOrderHolder.class);
        CardRegister.get().registerBiz(2, 3003, BizReceivedTwoLevelOrderHolder.class);
        CardRegister.get().registerBiz(2, 3006, BizReceivedLogisticsHolder.class);
        // Content type 100007 and business type 3002 share BizReceivedMenuViewHolder but still
        // take two separate view types.
        CardRegister.registerCard(2, 100007, BizReceivedMenuViewHolder.class).registerBiz(2, 3002, BizReceivedMenuViewHolder.class);
        CardRegister.get().registerBiz(1, 3011, BizSendThreeOrderHolder.class);
        CardRegister.get().registerBiz(1, 3003, BizSendOrderHolder.class);
        CardRegister.registerCard(2, 100010, BizCallPersonViewHolder.class).registerBiz(2, 1, BizCallPersonViewHolder.class);
        CardRegister.get().registerBiz(1, 3008, BizSendProductHolder.class);
        CardRegister.get().registerBiz(2, 3007, BizReceivedModifyOrderHolder.class);
        CardRegister.registerCard(2, 407, HistoryViewHolder.class).register(2, 2, RecvAudioViewHolder.class);
        // Flag 3 on the chained welcome, hot-issue and feedback cards makes them match sent and
        // received messages alike.
        CardRegister.registerCard(2, 100004, SmartReplyTextViewHolder.class).register(3, 100000, SmartCSWelcomeViewHolder.class);
        CardRegister.registerCard(2, 100005, SmartReplyImageViewHolder.class).register(3, 100002, SmartItemHotIssueViewHolder.class);
        CardRegister.registerCard(2, 100006, SmartReplyVideoViewHolder.class).register(3, 100009, SmartFeedBackViewHolder.class);
        CardRegister.registerCard(1, 3, SendVideoViewHolder.class).register(3, 301, SystemCardViewHolder.class);
        CardRegister.registerCard(2, 406, CSSatisfactionViewHolder.class).register(3, 1001, SystemViewHolder.class);
        CardRegister.registerCard(3, 1002, SystemViewHolder.class).register(2, 4, RecvGoodsInfoViewHolder.class);
        CardRegister.registerCard(1, 10, SendRedPacketViewHolder.class).register(1, 8, SendLiveViewHolder.class);
        CardRegister.registerCard(3, 401, SystemWaitCountHolder.class).register(1, 2, SendAudioViewHolder.class);
        CardRegister.registerCard(3, 12, SendSnapshotViewHolder.class).register(2, 100001, RecvTextViewHolder.class);
        // RECV_0 is the fallback for any received message without a card; content types 6, 7, 206
        // and 100001 are also drawn by RecvTextViewHolder.
        CardRegister.registerCard(2, 0, RecvTextViewHolder.class).register(2, 6, RecvTextViewHolder.class);
        CardRegister.registerCard(2, 7, RecvTextViewHolder.class).register(2, 206, RecvTextViewHolder.class);
        CardRegister.registerCard(2, 3, RecvVideoViewHolder.class).register(1, 1, SendImageViewHolder.class);
        CardRegister.registerCard(2, 8, RecvLiveViewHolder.class).register(2, 5, RecvGoodsLinkViewHolder.class);
        // This is the last registration, so RecvMenuOptionViewHolder and SendTwoLevelOrderHolder
        // get view types 50 and 51, and getViewTypeCount reports 52.
        CardRegister.registerCard(2, 1004, RecvMenuOptionViewHolder.class).register(1, 405, SendTwoLevelOrderHolder.class);
    }
}
