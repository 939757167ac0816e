/*
 * Shared factory that builds a fresh IMReaderRouter reader, tagged AKCReader, each time the IM
 * client calls create.
 */
package im.factory;

import com.welrerio.im.core.protocol.IReader;
import com.welrerio.im.core.protocol.router.IMReaderRouter;

public final class ReaderFactory implements IReader.Factory {
    public static final ReaderFactory INSTANCE = new ReaderFactory();

    @Override public final IReader create() {
        return IMReaderRouter.newInstance().setTag("AKCReader");
    }
}
