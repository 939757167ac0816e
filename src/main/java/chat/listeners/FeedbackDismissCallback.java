/*
 * Wraps a holder feedback callback so that the feedback dialog closes after the result has been
 * passed on.
 */
package chat.listeners;

import com.welrerio.im.ui.chat.viewholder.IHolder;
import com.welrerio.im.ui.widget.SmartFeedbackDialog;

public final class FeedbackDismissCallback
implements IHolder.Callback {

	public final IHolder.Callback callback;

	public final SmartFeedbackDialog dialog;

	public FeedbackDismissCallback(IHolder.Callback callback, SmartFeedbackDialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void feedbackCallBack(boolean isDislike, int evaluationType) {
		callback.feedbackCallBack(isDislike, evaluationType);
		// Dismissal comes after delegation, so the wrapped callback runs while the dialog is still
		// showing.
		dialog.dismiss();
	}
}
