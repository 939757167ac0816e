/*
 * Emits each string of the given list in order, pausing 1.25 seconds after each one, on the
 * subscribing thread.
 */
package chat.listeners;

import com.welrerio.im.ui.chat.ChatActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public final class TimedTextEmitter
implements ObservableOnSubscribe<String> {

	public final ArrayList texts;

	public TimedTextEmitter(ArrayList texts) {
		this.texts = texts;
	}

	@Override
	public void subscribe(ObservableEmitter<String> emitter) throws InterruptedException {
		String title = ChatActivity.FAST_STAFF_SERVICE_TITLE;
		for (Object text : texts) {
			// Items must be Strings; any other element throws on this cast.
			emitter.onNext((String) text);
			Thread.sleep(1250L);
		}
	}
}
