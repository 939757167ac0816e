/*
 * Tells the presenter's view to hide its smart-think view; the text filter posts it to the UI
 * thread.
 */
package chat.listeners;

import com.welrerio.im.ui.chat.ChatPresenter;

public final class HideSmartThinkRunnable
implements Runnable {

	public final ChatPresenter presenter;

	public HideSmartThinkRunnable(ChatPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		presenter.getView().onHideSmartThinkView();
		return;
	}

}
