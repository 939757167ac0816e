/*
 * Maps each chat message to an integer view type and builds the view holder for that type by
 * reflection. Registration fills key2Cards, keyed by direction prefix plus content type, and
 * type2Cards, keyed by view type. getViewType builds a key from the message and returns the card's
 * number; createView turns that number back into a holder. init must run first, since it clears
 * both maps and replays CardBinder's registrations.
 */
package com.welrerio.im.ui;

import android.util.Log;
import android.view.ViewGroup;

import app.helper.TextBuilders;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomSimpleBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.viewholder.IHolder;
import com.bridalix.arch.utils.LoggerUtil;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class CardRegister {
    private final static String TAG = "CardRegister";

    private final static String KEY_SEND = "SEND_";
    private final static String KEY_RECV = "RECV_";

    /**
     * One registered card: viewType is its place in registration order, and viewHolder is the
     * class createView instantiates.
     */
    public static class CardInfo {
        public int cardType;
        public int contentType;
        public int viewType;
        public Class<? extends IHolder> viewHolder;

        public CardInfo(int contentType, int viewType, Class<? extends IHolder> viewHolder) {
            this.contentType = contentType;
            this.viewType = viewType;
            this.viewHolder = viewHolder;
        }
    }

    /**
     * Business cards always record content type 100; the business type itself lives only in
     * bizType and in the map key.
     */
    public static class BizCardInfo extends CardInfo {
        public int bizType;

        public BizCardInfo(int bizType, int viewType, Class<? extends IHolder> viewHolder) {
            super(100, viewType, viewHolder);
            this.bizType = bizType;
        }
    }

    /**
     * INSTANCE is created when Holder is first touched, which get() triggers, giving one register
     * shared by all callers.
     */
    public static class Holder {
        public static CardRegister INSTANCE = new CardRegister();

        private Holder() {
        }
    }

    /**
     * Lookup key to card, such as SEND_4 or RECV_<custom>_<bizType>; a card with both flags sits
     * under two keys.
     */
    private final Map<String, CardInfo> key2Cards = new HashMap<String, CardInfo>();
    /**
     * View type to card; keys stay 0 to size-1 because each new card takes the current size as its
     * number.
     */
    private final Map<Integer, CardInfo> type2Cards = new HashMap<Integer, CardInfo>();

    public void register(int cardType, int contentType, Class<? extends IHolder> viewHolder) {
        LoggerUtil.Companion.d(TAG, TextBuilders.newBuilderMixedFour("register, cardType=",
                cardType, ", contentType",
                contentType, ",viewHolder=").append(viewHolder.getSimpleName()).toString());

        // Numbering by size gives 0 to the first card after init, 1 to the next, and so on; a
        // repeated key gets a fresh number, and the older card stays reachable only by its number.
        int viewType = type2Cards.size();
        CardInfo cardInfo = new CardInfo(contentType, viewType, viewHolder);

        // bit 1 marks sent messages, bit 2 received ones
        if ((cardType & CardType.SEND) == CardType.SEND) {
            key2Cards.put(KEY_SEND + contentType, cardInfo);
        }
        if ((cardType & CardType.RECEIVE) == CardType.RECEIVE) {
            key2Cards.put(KEY_RECV + contentType, cardInfo);
        }
        type2Cards.put(viewType, cardInfo);
    }

    public void registerBiz(int cardType, int bizType, Class<? extends IHolder> viewHolder) {
        LoggerUtil.Companion.d(TAG, TextBuilders.newBuilderMixedFour("registerBiz, cardType=",
                cardType, ", bitType",
                bizType, ",viewHolder=").append(viewHolder.getSimpleName()).toString());

        // Business cards draw from the same numbering sequence as plain ones.
        int viewType = type2Cards.size();
        BizCardInfo cardInfo = new BizCardInfo(bizType, viewType, viewHolder);

        if ((cardType & CardType.SEND) == CardType.SEND) {
            key2Cards.put(KEY_SEND + ContentType.TYPE_CUSTOM_MESSAGE + "_" + bizType, cardInfo);
        }
        if ((cardType & CardType.RECEIVE) == CardType.RECEIVE) {
            key2Cards.put(KEY_RECV + ContentType.TYPE_CUSTOM_MESSAGE + "_" + bizType, cardInfo);
        }
        type2Cards.put(viewType, cardInfo);


    }

    private CardRegister() {
    }

    public static CardRegister get() {
        return CardRegister.Holder.INSTANCE;
    }

    /** Registers a card on the shared register and returns it, so registrations chain. */
    public static CardRegister registerCard(int cardType, int viewType, Class<? extends IHolder> viewHolder) {
        get().register(cardType, viewType, viewHolder);
        return get();
    }

    /**
     * Builds the holder through its public constructor that takes a ViewGroup; an unknown view
     * type, a missing constructor or a throwing constructor is logged and yields null, so callers
     * must check the result.
     */
    public <T extends IHolder> T createView(ViewGroup parent, int viewType) {
        try {
            IMLogger.d(TAG, "createView, viewType=" + viewType);

            CardInfo cardInfo = type2Cards.get(viewType);
            if (cardInfo == null) {
                throw new IMException("createView, card is null! viewType:" + viewType);
            }

            Constructor<? extends IHolder> ctor = cardInfo.viewHolder.getConstructor(ViewGroup.class);
            return (T) ctor.newInstance(parent);

        } catch (Exception e) {
            IMLogger.e(TAG, "createView, newInstance error!", e);
        }

        return null;
    }

    /**
     * Builds the key in steps: choose the content type, prefix SEND_ or RECV_ by isFromMe, add
     * _bizType for custom messages, then fall back to content type 0 when no card matches.
     */
    public int getViewType(MChatMessage msg) {
        int contentType;
        boolean fromMe = msg.isFromMe();
        // recalled messages use 1001, unknown large types fall back to custom (100)
        if(msg.getContentType()<100000&&msg.isRecall())
        {
            // Only types below 100000 are treated as recalls, so a recalled message with a larger
            // type keeps its own card.
            contentType=ContentType.TYPE_SYSTEM;
        }else{
            contentType = msg.getContentType();
            // Example: a received message of type 250000 becomes custom and is looked up as
            // RECV_<custom>_<bizType>.
            if (contentType > 200000) {
                contentType = ContentType.TYPE_CUSTOM_MESSAGE;
                // The message itself is changed as well, so later calls to getContentType see the
                // custom type.
                msg.setContentType(ContentType.TYPE_CUSTOM_MESSAGE);
            }
        }
        String cardKey = (fromMe ? KEY_SEND :
                KEY_RECV) + contentType;

        if (contentType == ContentType.TYPE_CUSTOM_MESSAGE) {
            CustomSimpleBody bizBody = msg.getBodyOf(CustomSimpleBody.class);
            if (bizBody != null) {
                cardKey = TextBuilders.newBuilderTwoStr(cardKey, "_").append(bizBody.bizType).toString();
            } else {
                // With no business body the key gets no _bizType suffix, so only a plain
                // registration for the custom content type could match it.
                Log.e(TAG, TextBuilders.newBuilderStr("【未知业务消息】").append(msg.toString()).toString());
            }
        }

        CardInfo cardInfo = key2Cards.get(cardKey);
        if (cardInfo == null) {
            Log.w(TAG, "[消息类型] " + contentType + " 未注册 ViewHolder, Key = " + cardKey);
            // The fallback needs SEND_0 and RECV_0 to be registered, as CardBinder does; otherwise
            // cardInfo stays null here.
            if (fromMe) {
                cardInfo = key2Cards.get(KEY_SEND + 0);
            } else {
                cardInfo = key2Cards.get(KEY_RECV + 0);
            }
        }
        return cardInfo.viewType;
    }

    /**
     * Equals the number of registrations since the last init.
     */
    public int getViewTypeCount() {
        return type2Cards.size();
    }

    /**
     * Clearing first makes view types restart at 0, so calling init again rebuilds the same
     * numbering rather than adding duplicates.
     */
    public void init() {
        key2Cards.clear();
        type2Cards.clear();
        CardBinder.bind();
    }
}
