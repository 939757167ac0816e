package com.bridalix.x.soul.engine.custom;

/**
 * 配置
 */
public class CardConfig {

    /**
     * 显示的层叠数量
     */
    public static int visibleCount = 4;

    /**
     * 缩放梯度 比如0.1
     */
    public static float scaleStep = 0;

    /**
     * 移动偏移梯度 比如20dp
     */
    public static int offsetStep = 0;
}
