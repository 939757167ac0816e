/*
 * Turns a submitted smart-feedback message into a satisfaction request. Its fields come from the
 * feedback body, user settings and the presenter. The presenter then sends it with a callback that
 * forwards the outcome and afterwards dismisses the dialog.
 */
package chat.listeners;

import com.welrerio.im.akc.api.request.smart.RobotChatMessageSatisfactionV1Req;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartFeedbackBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.viewholder.IHolder;
import com.welrerio.im.ui.widget.OnSubmitFeedbackCallback;
import com.welrerio.im.ui.widget.SmartFeedbackDialog;

public final class SmartFeedbackSubmitCallback
implements OnSubmitFeedbackCallback {

	public final ChatActivity chatListener;

	public final IHolder.Callback feedbackCallback;

	public final SmartFeedbackDialog dialog;

	public SmartFeedbackSubmitCallback(ChatActivity chatListener, IHolder.Callback feedbackCallback, SmartFeedbackDialog dialog) {
		this.chatListener = chatListener;
		this.feedbackCallback = feedbackCallback;
		this.dialog = dialog;
	}

	@Override
	public void onSubmit(MChatMessage message) {
		SmartFeedbackBody body = message.getBodyOf(SmartFeedbackBody.class);
		// A message without a feedback body is ignored, so nothing is sent and the dialog stays
		// open.
		if (body != null) {
			RobotChatMessageSatisfactionV1Req req = new RobotChatMessageSatisfactionV1Req();
			// The id comes from the message held inside the body, not from the submitted feedback
			// message.
			req.messageId = body.message.getMessageId();
			req.feedback = 2;
			req.akid = Config.userSettings().getImUserId();
			req.merchantCode = "";
			// The free-text feedback and the selected opinions both come from the body.
			req.customFeedback = body.feedback;
			req.opinionList = body.getSelectedOpinions();
			req.locationType = chatListener.presenter.getLocationType();
			chatListener.presenter.robotChatMessageSatisfactionV1(req, new FeedbackDismissCallback(feedbackCallback, dialog), message);
		}
	}
}
