package com.bridalix.android.library.kit.util.networkchange;

/**
 * A change of connectivity: succeed when a network is up, isWifi when it is Wi-Fi.
 */
public class NetworkStatusEvent {
    public final boolean succeed;
    public final boolean isWifi;

    public NetworkStatusEvent(boolean succeed, boolean isWifi) {
        this.succeed = succeed;
        this.isWifi = isWifi;
    }
}
