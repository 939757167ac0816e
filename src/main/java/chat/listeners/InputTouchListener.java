/*
 * On a touch-down in the text input, records a click event named for text entry and asks the
 * activity to scroll its data to the end.
 */
package chat.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.welrerio.im.ui.chat.ChatActivity;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

public final class InputTouchListener implements View.OnTouchListener {

	public final ChatActivity activity;

	public InputTouchListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ChatActivity activity = this.activity;
		int action = event.getAction();
				// Only ACTION_DOWN is tracked, so the move and up events of a tap add no further
				// records.
				if (action == MotionEvent.ACTION_DOWN) {
					//记录点击输入框事件
					IMark mark = Mark.getInstance();
					BtnClickEvent clickEvent = new BtnClickEvent(activity);
					clickEvent.setBtnName("文本输入");
					mark.trackEvent(activity, clickEvent);
					activity.checkDataScrollToEnd();
				}
		// Returning false leaves the input's normal touch handling intact.
		return false;
	}

}
