/*
 * Filters before-text-change events from the chat input so that only events in a non-robot chat
 * with a known chat id pass on.
 */
package chat.listeners;

import android.text.TextUtils;

import com.welrerio.im.ui.chat.ChatPresenter;
import com.jakewharton.rxbinding2.widget.TextViewBeforeTextChangeEvent;
import com.welrerio.im.ui.chat.annotation.ChatState;

import io.reactivex.functions.Predicate;

public final class ChatInputEnabledPredicate
implements Predicate<TextViewBeforeTextChangeEvent> {

	public final ChatPresenter presenter;

	public ChatInputEnabledPredicate(ChatPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public boolean test(TextViewBeforeTextChangeEvent event) {
		// Both checks must hold, so a CHAT_ROBOT state or a null or empty chat id yields false and
		// drops the event.
		return presenter.getChatState() != ChatState.CHAT_ROBOT && !TextUtils.isEmpty(presenter.getChatId());
	}

}
