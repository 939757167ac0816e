/*
 * Handles a message-action result. When the result is true, the message is marked expired, saved
 * to the local database and the chat list is redrawn.
 */
package chat.listeners;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.listener.MessageAction;

public final class MessageOpenStateResult implements MessageAction.MessageActionResult {

	public final ChatActivity activity;

	public final MChatMessage message;

	public MessageOpenStateResult(ChatActivity activity, MChatMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onMessageActionResult(Object o) {
		final ChatActivity activity = this.activity;
		final MChatMessage message = this.message;
		// Any non-Boolean result fails this cast; null or false leaves the message untouched.
		Boolean result = (Boolean) o;
				if (result != null && result) {
					message.setOpenState(MChatMessage.EXPIRE);
					DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
					activity.chatAdapter.notifyDataSetChanged();
				}
	}
}
