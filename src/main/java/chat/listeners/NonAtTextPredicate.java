/*
 * Filters chat input text changes. Blank text hides the smart-think view and is dropped, text
 * starting with @ is dropped, and all other text passes.
 */
package chat.listeners;

import android.app.Activity;
import android.text.TextUtils;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.chat.ChatPresenter;

import io.reactivex.functions.Predicate;

public final class NonAtTextPredicate
implements Predicate<CharSequence> {

	public final ChatPresenter presenter;

	public NonAtTextPredicate(ChatPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public boolean test(CharSequence charSequence) {
		ChatPresenter presenter = this.presenter;
		IMLogger.i("ChatPresenter", "textChanges，filter：chatState：" + presenter.getChatState());
		// Trimming first makes whitespace-only text count as empty, and "  @x" count as starting
		// with @.
		String text = charSequence.toString().trim();
			if (TextUtils.isEmpty(text)) {
				((Activity) presenter.getView()).runOnUiThread(new HideSmartThinkRunnable(presenter));
				return false;
			}
		return !text.startsWith("@");
	}

}
