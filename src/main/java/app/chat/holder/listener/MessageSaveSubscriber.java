/*
 * Observable source that saves the holder's current message through the database message service
 * and, once that call returns, emits TRUE so a downstream consumer can react to the save.
 */
package app.chat.holder.listener;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.ui.chat.viewholder.biz.BizReceivedMenuViewHolder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class MessageSaveSubscriber implements ObservableOnSubscribe {

    public final BizReceivedMenuViewHolder holder;

    @Override
    public final void subscribe( ObservableEmitter it){
        BizReceivedMenuViewHolder holder = this.holder;
        // If the save throws, TRUE is never emitted.
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(holder.getMessage());
        it.onNext(Boolean.TRUE);
    }

    public MessageSaveSubscriber(BizReceivedMenuViewHolder holder){
        this.holder  = holder;
    }
}
