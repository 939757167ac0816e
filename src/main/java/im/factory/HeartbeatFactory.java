/*
 * Shared factory that gives the IM client a new heartbeat from IMHeartbeatRouter, tagged
 * AKCHeartbeat, on each create call.
 */
package im.factory;

import com.welrerio.im.core.protocol.IHeartbeat;
import com.welrerio.im.core.protocol.router.IMHeartbeatRouter;

public final class HeartbeatFactory implements IHeartbeat.Factory {
    public static final HeartbeatFactory INSTANCE = new HeartbeatFactory();

    @Override public final IHeartbeat create() {
        return IMHeartbeatRouter.newInstance().setTag("AKCHeartbeat");
    }
}
