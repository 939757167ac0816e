package im.factory;

import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.core.protocol.IAutoConnector;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.welrerio.im.core.protocol.router.IMAutoConnectorRouter;

/**
 * Auto connectors that sign the client in with the service's sequence connect, so that a
 * reconnect resumes from the stored maximum sequence.
 */
public final class AkcAutoConnectorFactory implements IAutoConnector.Factory, IAutoConnector.IConnector {
    public final IMService service;

    public AkcAutoConnectorFactory(IMService service) {
        this.service = service;
    }

    @Override
    public final IAutoConnector create() {
        return IMAutoConnectorRouter.newInstance().setConnector(this);
    }

    @Override
    public final boolean connect(OnSendMessageCallback callback) {
        return service.sendSequenceConnect(callback);
    }
}
