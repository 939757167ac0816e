/*
 * Lazily created process-wide entry point that hands out the ProtocolManager singleton. It uses
 * the same double-checked locking on a volatile field, so concurrent first calls still produce
 * only one instance.
 */
package com.github.galnobex.router_service;

import com.github.galnobex.router.protocol.ProtocolManager;

public class RouterManager {
    public static volatile RouterManager instance;

    public static RouterManager getInstance() {
        if (instance == null) {
            synchronized (RouterManager.class) {
                if (instance == null) {
                    instance = new RouterManager();
                }
            }
        }
        return instance;
    }

    public ProtocolManager getProtocolManager() {
        return ProtocolManager.getInstance();
    }
}
