package com.github.galnobex.router_service;

import android.content.Context;

public interface IRouterService {

    /**
     * 初始化
     *
     * @param context 上下文
     */
    void init(Context context);
}
