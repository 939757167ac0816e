/*
 * Shared reader factory for the live channel; unlike the AKC reader, it sets encode type 1 as well
 * as the LiveReader tag.
 */
package live.im;

import com.welrerio.im.core.protocol.IReader;
import com.welrerio.im.core.protocol.router.IMReaderRouter;

public final class LiveReaderFactory implements IReader.Factory {
    public static final LiveReaderFactory INSTANCE = new LiveReaderFactory();

    @Override public final IReader create() {
        return IMReaderRouter.newInstance().setTag("LiveReader").setEncodeType(1);
    }
}
