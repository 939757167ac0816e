package com.github.galnobex.router_service;

public class RouterManager {
    public static RouterManager instance;
}
