/*
 * Shared sender factory for the live channel; unlike the AKC sender, it sets encode type 1 as well
 * as the LiveSender tag.
 */
package live.im;

import com.welrerio.im.core.protocol.ISender;
import com.welrerio.im.core.protocol.router.IMSenderRouter;

public final class LiveSenderFactory implements ISender.Factory {
    public static final LiveSenderFactory INSTANCE = new LiveSenderFactory();

    @Override public final ISender create() {
        return IMSenderRouter.newInstance().setTag("LiveSender").setEncodeType(1);
    }
}
