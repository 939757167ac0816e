/*
 * Response wrapper holding a list of LiveProductEntity items.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 获取商品列表
 */
@Keep
public class LiveProductListEntity {
    public List<LiveProductEntity> list;
}
