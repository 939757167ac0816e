package com.github.galnobex.router_service;

public interface HasRouterServiceBuilder {
}
