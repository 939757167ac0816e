/*
 * Renders a received red-packet card whose background, icon and hint text depend on the message's
 * open state and on the body's expiry time. bindMessage first tags the card with the message and
 * routes its click to the shared item click handler. It then paints the opened or unopened look
 * and chooses a hint. Last, it fills the name and text and toggles a placeholder for selection
 * mode. Every view used here is looked up in findView, which must run before binding.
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

@MessageCard(cardType = CardType.RECEIVE, contentType = ContentType.TYPE_RED_PACKET)
public class RecvRedPacketViewHolder extends BaseViewHolder {
    public RelativeLayout rl_group;
    public ImageView iv_red_packet;
    public TextView tv_hint, status;
    public View view_placeholder;

    public RecvRedPacketViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_red_packet;
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        rl_group.setTag(R.id.chat_message, getMessage());
        rl_group.setOnClickListener(itemOnClick);
        int openState = getMessage().getOpenState();
        // Any of the open states 1 through 4 gives the opened look. Any other value, such as 0,
        // gives the unread background and icon.
        if (openState == 1 || openState == 2 ||
                openState == 3 || openState == 4) {
            rl_group.setBackgroundResource(R.drawable.already_read_red_packet_msg);
            iv_red_packet.setImageResource(R.drawable.already_read_red_packet_msg_icon);
        } else {
            rl_group.setBackgroundResource(R.drawable.unread_red_packet_msg);
            iv_red_packet.setImageResource(R.drawable.red_packet_msg_icon);
        }
        RedPacketBody body = getMessage().getBodyOf(RedPacketBody.class);
        // The background and icon are set before this check, so a message without a body still
        // gets the right look but keeps the hint and texts from the previous bind.
        if (body == null) return;
        long expireLong = body.expireTime;
        // Tested in order. States 1 or 2 show the claimed hint. Otherwise, state 3 or an
        // expireTime earlier than the current millisecond clock shows the expired hint, so a
        // state-4 packet that has expired shows expired rather than the all-taken hint. Remaining
        // state 4 shows all-taken, and anything else hides both the hint and the status view.
        if (openState == 1 || openState == 2) {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText("已领取");
        } else if (openState == 3 ||
                expireLong < System.currentTimeMillis()) {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText("已过期");
        } else if (openState == 4) {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText("已抢光");
        } else {
            tv_hint.setVisibility(View.GONE);
            status.setVisibility(View.GONE);
        }
        // The name view shows the message's getTo() value rather than its sender.
        if (user_name != null) {
            user_name.setText(getMessage().getTo());
        }
        if (text_content != null) {
            text_content.setText(getMessage().getContent());
        }
        // The placeholder is visible only while selection checkboxes are shown.
        if (showCheckBox) {
            view_placeholder.setVisibility(View.VISIBLE);
        } else {
            view_placeholder.setVisibility(View.GONE);
        }
    }

    @Override
    public void findView(View root) {
        super.findView(root);
        rl_group = root.findViewById(R.id.rl_group);
        iv_red_packet = root.findViewById(R.id.iv_red_packet);
        tv_hint = root.findViewById(R.id.tv_hint);
        status = root.findViewById(R.id.status);
        view_placeholder = root.findViewById(R.id.view_placeholder);
    }
}
