/*
 * Binds a sent red-packet chat bubble: findView caches the bubble container, icon and two text
 * views, then bindMessage picks read or unread artwork from the message's open state and a hint
 * label from that state plus the body's expiry time. The container carries the message as its
 * chat_message tag so the shared itemOnClick handler can tell which message was tapped.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.RedPacketBody;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

@MessageCard(cardType = CardType.SEND, contentType = ContentType.TYPE_RED_PACKET)
public class SendRedPacketViewHolder extends BaseViewHolder {
    public ImageView iv_red_packet;
    public RelativeLayout rl_group;
    public TextView status, tv_hint;

    @Override
    public int getLayout() {
        return R.layout.item_msg_send_red_packet;
    }

    public SendRedPacketViewHolder(ViewGroup container) {
        super(container);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        // itemOnClick reads the message back from this tag, so the tag must be set on rl_group
        // along with the listener.
        rl_group.setTag(R.id.chat_message, getMessage());
        rl_group.setOnClickListener(itemOnClick);
        int state = getMessage().getOpenState();
        // States 1 through 4 get the read-style background and icon; every other value, including
        // 0 or a negative one, falls to the unread style.
        if (state == 1
                || state == 2
                || state == 3
                || state == 4) {
            rl_group.setBackgroundResource(R.drawable.already_send_read_red_packet_msg);
            iv_red_packet.setImageResource(R.drawable.already_read_red_packet_msg_icon);
        } else {
            rl_group.setBackgroundResource(R.drawable.unread_send_red_packet_msg);
            iv_red_packet.setImageResource(R.drawable.red_packet_msg_icon);
        }
        RedPacketBody redPacketBody = getMessage().getBodyOf(RedPacketBody.class);
        // Without a body the artwork is already set, but the hint, recipient and content views are
        // left as an earlier bind set them.
        if (redPacketBody == null) {
            return;
        }

        long expireTime = redPacketBody.expireTime;
        //处理状态
        if (state == 1 || state == 2) {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText("已领取");
        } else if (state == 3 || expireTime < System.currentTimeMillis()) {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText("已过期");
        } else if (state == 4) {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText("已抢光");
        } else {
            tv_hint.setVisibility(View.GONE);
            status.setVisibility(View.GONE);
        }
        // user_name shows the recipient from getTo(); both views are null-checked because this
        // class's findView does not look them up itself.
        if (user_name != null) {
            user_name.setText(getMessage().getTo());
        }
        if (text_content != null) {
            text_content.setText(getMessage().getContent());
        }
    }

    @Override
    public void findView(View root) {
        super.findView(root);
        rl_group = root.findViewById(R.id.rl_group);
        iv_red_packet = root.findViewById(R.id.iv_red_packet);
        tv_hint = root.findViewById(R.id.tv_hint);
        status = root.findViewById(R.id.status);
    }
}
