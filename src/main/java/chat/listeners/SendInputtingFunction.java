/*
 * Maps each before-text-change event of the chat input to a typing-notice request for the
 * presenter's current chat id.
 */
package chat.listeners;

import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.ui.chat.ChatPresenter;
import com.jakewharton.rxbinding2.widget.TextViewBeforeTextChangeEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class SendInputtingFunction
implements Function<TextViewBeforeTextChangeEvent, Observable<Boolean>> {

	public SendInputtingFunction(ChatPresenter presenter) {
		this.presenter = presenter;
	}

	public final ChatPresenter presenter;

	@Override
	public Observable<Boolean> apply(TextViewBeforeTextChangeEvent event) {
		// The chat id is read from the presenter on each event rather than stored at construction.
		return IMService.get().getMessageService().sendInputtingMessage(presenter.getChatId());
	}
}
