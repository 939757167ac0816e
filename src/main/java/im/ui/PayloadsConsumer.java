/*
 * RxJava consumer that sets the list given at construction as the payloads of each chat router
 * builder it receives.
 */
package im.ui;

import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.chat.ChatActivityRouter;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class PayloadsConsumer
implements Consumer<ChatActivityRouter.Builder> {

	public final List payloads;

	public PayloadsConsumer(List payloads) {
		this.payloads = payloads;
	}

	@Override
	public void accept(ChatActivityRouter.Builder builder) {
		int locationType = IMKing.DEFAULT_LOCATION_TYPE;
		// Every builder receives the same list reference.
		builder.payloads(payloads);
	}
}
