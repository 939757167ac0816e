/*
 * Shared listener that passes each server time the IM client reports to the current user's
 * settings through setIMServerTime.
 */
package im.factory;

import com.welrerio.im.akc.util.Config;
import com.welrerio.im.core.protocol.IClient;

public final class ServerTimeListener implements IClient.OnServerTimeChangeListener {
    public static final ServerTimeListener INSTANCE = new ServerTimeListener();

    @Override
    public final void onChange(long serverTime) {
        Config.userSettings().setIMServerTime(serverTime);
    }
}
