/*
 * Handles the reselect button on a sent after-sales order card. It records a tracking event first.
 * Then, only for a card that is not history and whose item view sits in a ChatActivity, it opens
 * an AfterSalesServiceDialog for the body's twoOrderNo.
 */
package app.chat.holder.listener;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizServiceOrderDetailBody;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendServiceOrderHolder;
import com.welrerio.im.ui.dialog.AfterSalesServiceDialog;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

public final class ServiceOrderReselectListener implements View.OnClickListener {

    public final BizSendServiceOrderHolder holder;
    public final BizServiceOrderDetailBody body;

    @Override
    public final void onClick( View it){
        BizSendServiceOrderHolder holder = this.holder;
        BizServiceOrderDetailBody body = this.body;
        IMark mark = Mark.getInstance();
        Context context = holder.getItemView().getContext();
        BtnClickEvent event = new BtnClickEvent(holder.getItemView().getContext());
        event.setBtnName("重新选择");
        event.setModule("售后单卡片");
        mark.track(context, event);
        // History cards record the tap but open nothing.
        if( !holder.isHistory()) {
            // The instanceof check guards the cast below; in any other context the tap is only
            // tracked.
            boolean isctx = holder.getItemView().getContext() instanceof ChatActivity;
            if( isctx) {
                FragmentActivity chatActivity = (ChatActivity) holder.getItemView().getContext();
                // Shown through the activity's support fragment manager under the tag dialog.
                AfterSalesServiceDialog.Companion.newInstance(body.twoOrderNo)
                        .show(chatActivity.getSupportFragmentManager(), "dialog");
            }
        }
    }

    public ServiceOrderReselectListener( BizSendServiceOrderHolder holder,  BizServiceOrderDetailBody body){
        this.holder  = holder;
        this.body  = body;
    }
}
