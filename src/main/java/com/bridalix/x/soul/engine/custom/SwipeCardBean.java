package com.bridalix.x.soul.engine.custom;

/**
 * 卡片bean
 */
public class SwipeCardBean {
    // 头像资源id
    public int imageRes;
    // 标题
    public String title;
}
