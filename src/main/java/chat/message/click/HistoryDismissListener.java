/*
 * When the dialog it is attached to is dismissed, starts the chat screen for the group named in
 * the history holder's body, using toGroup as the chat id and toGroupName as the chat name.
 */
package chat.message.click;

import android.content.DialogInterface;

import com.welrerio.im.ui.chat.ChatActivityRouter;
import com.welrerio.im.ui.chat.viewholder.HistoryViewHolder;

public final class HistoryDismissListener implements DialogInterface.OnDismissListener {
    public final HistoryViewHolder holder;

    @Override
    public final void onDismiss( DialogInterface it){
        HistoryViewHolder holder = this.holder;
        // robotStatus, groupChannel and locationType are fixed values here, not read from the
        // body.
        ChatActivityRouter.builder().chatId(holder.body.toGroup)
                        .chatName(holder.body.toGroupName).robotStatus(0)
                        .groupChannel(1).locationType(1).build()
                        .start(holder.getItemView().getContext());
    }

    public HistoryDismissListener(HistoryViewHolder holder){
        this.holder  = holder;
    }
}
