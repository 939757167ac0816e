package app.chat.holder.listener;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendServiceOrderHolder;

public final class ServiceOrderBindRunnable implements Runnable {

    public final BizSendServiceOrderHolder holder;
    public final MChatMessage message;

    @Override
    public final void run(){
        BizSendServiceOrderHolder holder = this.holder;
        MChatMessage message = this.message;
        // Sets send state 1 first and only then rebinds, so the bind shows the sent state.
        message.setSendState(MChatMessage.SUCCESS);
        holder.bindMessage();
    }

    public ServiceOrderBindRunnable( BizSendServiceOrderHolder holder,   MChatMessage message) {
        this.holder  = holder;
        this.message  = message;
    }
}
