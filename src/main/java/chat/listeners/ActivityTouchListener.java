/*
 * Forwards each touch on the bound view to the chat activity's edit-view handler.
 */
package chat.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.welrerio.im.ui.chat.ChatActivity;

public final class ActivityTouchListener implements View.OnTouchListener {

	public final ChatActivity activity;

	public ActivityTouchListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.onEditViewTouch(v, event);
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
