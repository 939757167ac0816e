/*
 * Runnable that shows a whole-number percentage in a progress dialog's message view, for example
 * 42 as "42%".
 */
package video.progress;

import android.text.TextUtils;
import android.view.View;

import com.welrerio.im.ui.chat.spinkit.SKProgressDialog;

public final class ProgressTextUpdater
implements Runnable {

	public final SKProgressDialog dialog;

	public final int percent;

	public ProgressTextUpdater(SKProgressDialog dialog, int percent) {
		this.dialog = dialog;
		this.percent = percent;
	}

	@Override
	public void run() {
		String text = percent + "%";
		// Without a message view, the update is dropped.
		if (dialog.messageView != null) {
			if (TextUtils.isEmpty(text)) {
				dialog.messageView.setVisibility(View.INVISIBLE);
			} else {
				dialog.messageView.setText(text);
				dialog.messageView.setVisibility(View.VISIBLE);
			}
		}
	}
}
