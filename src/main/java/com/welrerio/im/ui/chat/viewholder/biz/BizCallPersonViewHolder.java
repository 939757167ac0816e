/*
 * Shows a robot-chat card that offers a hand-over to a human agent, with a title, an icon and
 * working hours taken from SmartCallPersonBody. Validity comes from the presenter of the hosting
 * ChatActivity: the card is live only while the chat is in robot state and the message's session
 * id equals the presenter's robot session id. bindMessage uses validity to pick colours and the
 * icon. The click handler checks it again at tap time before asking the presenter to switch to
 * staff service, so a card bound earlier cannot switch after the session or state has changed.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;

import com.welrerio.im.akc.api.request.smart.DistributeCustomerReq;
import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartCallPersonBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.IChatPresenter;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.annotation.ChatState;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.toast.IMToaster;

/**
 * @description：呼叫人工客服
 */
@MessageCard(cardType = CardType.RECEIVE, bizType = BizType.BIZ_1_CALL_ARTIFICIAL, contentType = ContentType.SMART_CHAT_CALL_PERSON)
@Keep
public class BizCallPersonViewHolder extends BaseViewHolder {
    private static final String TAG = "BizCallPersonViewHolder";
    public ImageView ivIcon;
    public TextView tvTitle;
    public AppCompatTextView tvDesc;

    public BizCallPersonViewHolder(ViewGroup parent) {
        super(parent);
    }

    /**
     * Holds the body from the most recent bindMessage. It becomes null when that message carries
     * no SmartCallPersonBody.
     */
    public SmartCallPersonBody body;

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        body = getMessage().getBodyOf(SmartCallPersonBody.class);
        if (body == null) {
            return;
        }

        // An empty or null content keeps whatever title the layout or an earlier bind left.
        if (!TextUtils.isEmpty(body.content)) {
            tvTitle.setText(body.content);
        }

        // For example, state CHAT_ROBOT plus a matching session id gives a blue title and the
        // normal icon. Any other case gives a grey title and the offline icon.
        boolean valid = isValidity();
        tvTitle.setTextColor(Color.parseColor(valid ? "#1683FB" : "#CCCCCC"));
        ivIcon.setImageResource(valid ? R.drawable.icon_artificial : R.drawable.icon_artificial_offline);
        // Both times are formatted with %s, so a null time prints as the text null.
        tvDesc.setText(String.format("工作时间：%s-%s", body.beginTime, body.endTime));

        // The listener does not capture the validity computed above. onCallPerson recomputes it
        // when tapped.
        itemView.setOnClickListener(v -> onCallPerson());
    }

    @Override
    public void findView(View rootView) {
        super.findView(rootView);
        ivIcon = rootView.findViewById(R.id.ivIcon);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvDesc = rootView.findViewById(R.id.tvDesc);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_received_bot_artificial;
    }

    /**
     * Returns false when there is no message, when there is no presenter (the context is not a
     * ChatActivity), or when the chat is not in robot state. Otherwise it compares the presenter's
     * robot session id with the message's session id.
     */
    private boolean isValidity() {
        MChatMessage message = getMessage();
        if (message == null) {
            return false;
        }
        IChatPresenter presenter = getChatPresenter();
        if (presenter == null) {
            return false;
        }
        if (presenter.getChatState() != ChatState.CHAT_ROBOT) {
            return false;
        }
        String sessionID = message.getSessionID();
        return presenter.getRobotSessionId().equals(sessionID);
    }

    private void onCallPerson() {
        IMLogger.d(TAG, "onCallPerson");
        // A card that is no longer valid shows a short toast instead of switching.
        if (!isValidity()) {
            IMToaster.showShort(getItemView().getContext(), "消息已过期", 0);
            return;
        }

        IChatPresenter presenter = getChatPresenter();
        if (null != presenter) {
            // SourceType.CARD is passed as the origin of the switch request.
            presenter.switchToStaffService(DistributeCustomerReq.SourceType.CARD);
        }
    }

    /**
     * Returns null when the item view's context is not a ChatActivity. Both callers treat that
     * null as an invalid card.
     */
    private IChatPresenter getChatPresenter() {
        if (getItemView().getContext() instanceof ChatActivity) {
            return ((ChatActivity) getItemView().getContext()).getPresenter();
        }
        return null;
    }
}
