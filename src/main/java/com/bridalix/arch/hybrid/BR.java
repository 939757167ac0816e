package com.bridalix.arch.hybrid;

/**
 * DataBinding数据绑定
 */
public class BR {
}
