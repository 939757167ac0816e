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
        // Rebinds first and only then sets send state 1, so the bind sees the state from before
        // this update.
        holder.bindMessage();
        message.setSendState(MChatMessage.SUCCESS);
    }

    public ServiceOrderBindRunnable( BizSendServiceOrderHolder holder,   MChatMessage message) {
        this.holder  = holder;
        this.message  = message;
    }
}
