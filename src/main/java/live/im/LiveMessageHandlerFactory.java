/*
 * Message-handler factory for the live channel: for each IClient passed to create, it builds a new
 * LiveHandler bound to that client and registers the IMLiveService given at construction as its
 * listener.
 */
package live.im;

import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IMessageHandler;
import com.welrerio.im.live.IMLiveService;
import com.welrerio.im.live.LiveHandler;

public final class LiveMessageHandlerFactory implements IMessageHandler.Factory {
    public final IMLiveService liveService;

    public LiveMessageHandlerFactory(IMLiveService liveService) {
        this.liveService = liveService;
    }

    @Override public final IMessageHandler create(IClient client) {
        IMLiveService liveService = this.liveService;
        return new LiveHandler(client).setListener(liveService);
    }
}
