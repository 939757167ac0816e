/*
 * Receives the result of a message save and, on TRUE, posts a ServiceOrderBindRunnable to the
 * activity's UI thread. That runnable marks the message sent and rebinds the holder.
 */
package app.chat.holder.listener;

import android.app.Activity;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendServiceOrderHolder;

import io.reactivex.functions.Consumer;

public final class SendServiceOrderConsumer implements Consumer {

    public final BizSendServiceOrderHolder holder;
    public final ChatActivity   activity;
    public final MChatMessage message;

    @Override
    public final void accept( Object it){
        BizSendServiceOrderHolder holder = this.holder;
        Activity activity = this.activity;
        MChatMessage message = this.message;
        // The cast and unboxing require a non-null Boolean; false leaves the holder unchanged.
        Boolean saved = (Boolean) it;
        if( saved) {
            // The rebind touches views, so it goes through runOnUiThread, which runs it at once
            // when already on that thread.
            activity.runOnUiThread(new ServiceOrderBindRunnable(holder, message));
        }

    }

    public SendServiceOrderConsumer(BizSendServiceOrderHolder holder,
                                    ChatActivity activity, MChatMessage message){
        this.holder  = holder;
        this.activity  = activity;
        this.message  = message;
    }
}
