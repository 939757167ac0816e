/*
 * Shows a red-packet message in a dialog and lets the user start opening it. onCreate inflates the
 * layout, binds the views, sets the message's open state from the packet's expiry time, posts a
 * remind event carrying the message, then styles the views by the message's read state. Opening
 * disables the rob button, starts an endless spin on it and calls getRedPacket.
 * updateRedPacketState posts a state event only when the given state differs from the stored open
 * state.
 */
package com.welrerio.im.ui.chat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welrerio.im.akc.db.protocol.event.MessageEvent;
import com.welrerio.im.akc.db.protocol.message.body.RedPacketBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.YAnimation;

public class RedPacketDialog extends Dialog {

    private Context context;
    private YAnimation animation;
    private MChatMessage msg;
    public RedPacketBody body;
    public TextView tv_content, tv_money, tv_unit, tv_hint, tv_details;
    public LinearLayout ll_hint;
    public RelativeLayout rl_layout;
    public ImageView iv_rob;

    /**
     * msg must not be null, since onCreate reads its content and body without any check.
     */
    public RedPacketDialog(@NonNull Context context, MChatMessage msg) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.msg = msg;
    }

    private void anim() {
        // Each call builds a new YAnimation and replaces the earlier reference.
        animation = new YAnimation();
        // The spin loops until the view's animation is cleared.
        animation.setRepeatCount(Animation.INFINITE);
        iv_rob.startAnimation(animation);
    }

    private void findView() {
        tv_content = findViewById(R.id.tv_content_red_packet);
        ll_hint = findViewById(R.id.ll_hint_red_packet);
        tv_money = findViewById(R.id.tv_money_red_packet);
        tv_unit = findViewById(R.id.tv_unit_red_packet);
        tv_hint = findViewById(R.id.tv_hint_red_packet);
        tv_details = findViewById(R.id.tv_details_red_packet);
        iv_rob = findViewById(R.id.iv_rob_red_packet);
        rl_layout = findViewById(R.id.rl_layout);
    }

    public void dismissRedPacketDialog(View view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findView must follow setContentView, because findViewById searches the inflated layout
        // and would return null before it.
        setContentView(R.layout.dialog_layout_redpacket);
        findView();
        setCancelable(true);

        tv_content.setText(msg.getContent());
        body = msg.getBodyOf(RedPacketBody.class);
        // expireTime is compared with the current epoch milliseconds; a time equal to now still
        // counts as valid and gives open state 1.
        if (body.expireTime < System.currentTimeMillis()) {
            //红包已过期
            msg.setOpenState(3);
        } else {
            msg.setOpenState(1);
        }
        // The event goes out before the views are styled and carries the message with its new open
        // state.
        IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_REMIND_ME_MSG, msg));
        // The look follows the read state, not the open state just set. Values 1 and 2 share the
        // opened look, and any value outside 0 to 4 keeps the layout's default look.
        switch (msg.getReadState()) {
            case 0: // 未开
                tv_details.setText("金额随机");
                tv_details.setEnabled(false);
                break;
            case 1: // 已开
            case 2:
                rl_layout.setBackgroundResource(R.drawable.open_red_packet_bg);
                ll_hint.setVisibility(View.VISIBLE);
                iv_rob.setVisibility(View.GONE);
                // The amount string is read as hundredths, so "250" becomes 2.5; a non-numeric
                // string makes parseFloat throw.
                String money = "" + Float.parseFloat(this.body.amount) / 100;
                tv_money.setText(money);
                tv_unit.setText("元");
                tv_details.setText("查看领取详情  >");
                break;
            case 3: // 已过期
                rl_layout.setBackgroundResource(R.drawable.open_red_packet_bg);
                ll_hint.setVisibility(View.VISIBLE);
                iv_rob.setVisibility(View.GONE);
                tv_hint.setText("红包已过期\n已领取的红包请到账户余额中查看");
                tv_details.setVisibility(View.GONE);
                break;
            case 4: // 已抢完
                rl_layout.setBackgroundResource(R.drawable.open_red_packet_bg);
                ll_hint.setVisibility(View.VISIBLE);
                iv_rob.setVisibility(View.GONE);
                tv_hint.setText("抢光了");
                tv_details.setText("查看领取详情  >");
                break;
            default:
                break;
        }
    }

    /**
     * 打开红包
     */
    public void openRedPacketDialog(View view) {
        // Disabling the button first means a further tap on it cannot start another spin.
        iv_rob.setEnabled(false);
        anim();
        getRedPacket();
    }

    private void getRedPacket() {
    }

    private void updateRedPacketState(int state) {
        // Only an event is posted; the stored open state is left unchanged, and the event carries
        // no message.
        if (msg.getOpenState() != state) {
            //状态发生变化
            IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_RED_PACKET_STATE));
        }
    }


}
