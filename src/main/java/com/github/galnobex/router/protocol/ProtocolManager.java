package com.github.galnobex.router.protocol;

import com.github.galnobex.router_service.IRouterService;

public class ProtocolManager {

    public static volatile ProtocolManager instance;

    public IRouterService getRouterService(String serviceName) {
        throw null;
    }
}
