/*
 * Shared heartbeat factory for the live channel; each create builds an IMHeartbeatRouter tagged
 * LiveHeartbeat.
 */
package live.im;

import com.welrerio.im.core.protocol.IHeartbeat;
import com.welrerio.im.core.protocol.router.IMHeartbeatRouter;

public final class LiveHeartbeatFactory implements IHeartbeat.Factory {
    public static final LiveHeartbeatFactory INSTANCE = new LiveHeartbeatFactory();

    @Override public final IHeartbeat create() {
        // 45*1000 evaluates to 45000 for the interval.
        return IMHeartbeatRouter.newInstance().setTag("LiveHeartbeat").setInterval(45*1000);
    }
}
