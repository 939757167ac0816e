/*
 * Handles a failed message send. Error code 80000002 with retry not allowed clears the message's
 * error state and asks the presenter to assign customer service automatically. Any other failure
 * is logged and the message is marked failed.
 */
package chat.listeners;

import com.welrerio.im.akc.api.request.smart.DistributeCustomerReq;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.exception.IMSendException;
import com.welrerio.im.ui.chat.IMPresenter;

public final class SendFailureHandler
implements Runnable {

	public final IMPresenter presenter;

	public final Throwable error;

	public final boolean retryAllowed;

	public final MChatMessage message;

	public SendFailureHandler(IMPresenter presenter, Throwable error, boolean retryAllowed, MChatMessage message) {
		this.presenter = presenter;
		this.error = error;
		this.retryAllowed = retryAllowed;
		this.message = message;
	}

	@Override
	public void run() {
		IMPresenter presenter = this.presenter;
		final Throwable throwable = error;
		final boolean retryAllowed = this.retryAllowed;
		final MChatMessage message = this.message;

		if (throwable instanceof IMSendException
			&& ((IMSendException) throwable).getErrorCode() == 80000002
			&& !retryAllowed) {//分配客服
			// Clearing the code and description first means the redispatched message carries no
			// leftover error.
			message.setErrorCode(0);
			message.setErrorDesc("");
			presenter.distributeCustomer(message, DistributeCustomerReq.SourceType.AUTO);
		} else {
			IMLogger.e("IMPresenter", "发送失败", throwable);
			// The throwable's message becomes the failure text shown for the message.
			presenter.setMessageFailed(message, throwable.getMessage());
		}
	}
}
