/*
 * Runnable that marks one message as failed through the presenter, with a timeout text asking the
 * user to retry.
 */
package chat.listeners;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.chat.IMPresenter;

public final class MessageTimeoutTask
implements Runnable {

	public final IMPresenter presenter;

	public final MChatMessage message;

	public MessageTimeoutTask(IMPresenter presenter, MChatMessage message) {
		this.presenter = presenter;
		this.message = message;
	}

	@Override
	public void run() {
		//通知页面发送失败
		presenter.setMessageFailed(message, "消息发送超时,请重试！");
	}
}
