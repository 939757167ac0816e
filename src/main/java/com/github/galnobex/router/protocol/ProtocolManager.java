/*
 * Lazily created process-wide registry that maps service names to IRouterService instances.
 * getInstance builds the single instance on first use, and getRouterService reads the map by name.
 */
package com.github.galnobex.router.protocol;

import com.github.galnobex.router_service.IRouterService;

import java.util.HashMap;
import java.util.Map;

public class ProtocolManager {

    public static volatile ProtocolManager instance;

    /** Services by name; this app registers none, so a lookup finds nothing. */
    private final Map<String, IRouterService> services = new HashMap<>();

    public static ProtocolManager getInstance() {
        // Checking before locking keeps later calls free of synchronization; the volatile field
        // makes a finished instance visible to other threads.
        if (instance == null) {
            synchronized (ProtocolManager.class) {
                // The second check stops two threads that both passed the first from creating two
                // instances.
                if (instance == null) {
                    instance = new ProtocolManager();
                }
            }
        }
        return instance;
    }

    /**
     * An unknown name yields null rather than an exception, so callers must check the result.
     */
    public IRouterService getRouterService(String serviceName) {
        return services.get(serviceName);
    }
}
