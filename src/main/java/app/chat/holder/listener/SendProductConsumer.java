/*
 * Receives the result of a message save and, when it reports success, calls the holder's
 * onSendSuccess with the stored message on the given activity's UI thread.
 */
package app.chat.holder.listener;

import android.app.Activity;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendProductHolder;

import io.reactivex.functions.Consumer;

public final class SendProductConsumer implements Consumer {

    public final BizSendProductHolder holder;
    public final ChatActivity activity;
    public final MChatMessage message;

    @Override
    public final void accept( Object it){
        BizSendProductHolder holder = this.holder;
        Activity activity = this.activity;
        MChatMessage message = this.message;
        // The value must be a non-null Boolean, such as the TRUE that MessageSaveSubscriber emits;
        // false does nothing.
        Boolean saved = (Boolean) it;
        if( saved) {
            activity.runOnUiThread( () -> holder.onSendSuccess(message));
        }
    }

    public SendProductConsumer(  BizSendProductHolder holder,  ChatActivity activity,  MChatMessage message){
        this.holder  = holder;
        this.activity  = activity;
        this.message  = message;
    }
}
