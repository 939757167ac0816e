/*
 * Shared factory that builds a fresh IMSenderRouter sender, tagged AKCSender, each time the IM
 * client calls create.
 */
package im.factory;

import com.welrerio.im.core.protocol.ISender;
import com.welrerio.im.core.protocol.router.IMSenderRouter;

public final class SenderFactory implements ISender.Factory {
    public static final SenderFactory INSTANCE = new SenderFactory();

    @Override public final ISender create() {
        return IMSenderRouter.newInstance().setTag("AKCSender");
    }
}
