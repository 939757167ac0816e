/*
 * When the face panel asks playback to stop, halts any voice-record playback in the chat list.
 */
package chat.listeners;

import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.mamager.IFacePanel;

public final class StopPlayAudioListener implements IFacePanel.IStopPlayAudioListener {

	public final ChatActivity activity;

	public StopPlayAudioListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStop() {
		// Skipped while the adapter has not been set.
		if (activity.chatAdapter != null) {
			activity.chatAdapter.stopPlayRecord();
		}
	}
}
