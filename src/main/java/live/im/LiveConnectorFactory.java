/*
 * Auto-connector factory for the live IM channel: each create call returns an
 * IMAutoConnectorRouter whose connect step calls IMLiveService.connectCr with the host and token
 * captured at construction.
 */
package live.im;

import com.welrerio.im.core.protocol.IAutoConnector;
import com.welrerio.im.core.protocol.router.IMAutoConnectorRouter;
import com.welrerio.im.live.IMLiveService;

public final class LiveConnectorFactory implements IAutoConnector.Factory {
    public final String host;
    public final String token;

    public LiveConnectorFactory(String host, String token) {
        this.host = host;
        this.token = token;
    }

    @Override public final IAutoConnector create() {
        String host = this.host;
        String token = this.token;
        return IMAutoConnectorRouter.newInstance().setConnector(conn -> IMLiveService.connectCr(host, token, conn));
    }
}
