/*
 * Lazily opens the gateway route and caches the resulting IGateway in a volatile static field,
 * double-checked under the class lock.
 */
package com.bridalix.arch.gateway.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.gateway.protocol.IGateway;

public class MXGatewayRouter {
    public static volatile IGateway gateway;

    public static IGateway getGateway() {
        if (gateway == null) {
            synchronized (MXGatewayRouter.class) {
                if (gateway == null) {
                    final Object object = Rudolph.builder("/arch/gateway").build().open();
                    // Any other result leaves the field null, so null is returned and the next
                    // call opens the route again.
                    if (object instanceof IGateway) {
                        gateway = (IGateway) object;
                    }
                }
            }
        }
        return gateway;
    }
}
