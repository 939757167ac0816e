/*
 * Handles a tap on a more-panel widget. It first logs a click event, then starts the picture
 * picker, photo capture, video capture or satisfaction dialog that matches the widget type.
 */
package chat.listeners;

import com.welrerio.im.akc.api.response.smart.Widgets;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.IMoreOnClickListener;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

public final class MoreMenuClickListener implements IMoreOnClickListener {

	public final ChatActivity activity;

	public MoreMenuClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMoreClick(Widgets widget) {
		final ChatActivity activity = this.activity;
		IMark mark = Mark.getInstance();
		BtnClickEvent event = new BtnClickEvent(activity);
		event.setBtnName("更多功能");
		// This overwrites the name set on the line above, so the recorded event carries the widget
		// title.
		event.setBtnName(widget.title);
		mark.trackEvent(activity, event);
		final int type = widget.type;
						/**
						 * 1:相册,
						 * 2:拍照
						 * 3:拍摄
						 * 4:满意度评价
						 */
						if (1 == type) {
							activity.choosePicture();
						} else if (2 == type) {
							activity.takePicture();
						} else if (3 == type) {
							activity.takeVideo();
						} else if (4 == type) {//满意度评价
							activity.showTwoDialog("1");
						}

	}
}
