package com.bridalix.x.home.main.entity;

/**
 * 商品标签类型
 */
public @interface ProductLabel {
}
