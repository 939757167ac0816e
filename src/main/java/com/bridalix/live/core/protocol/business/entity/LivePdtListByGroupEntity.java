/*
 * Response wrapper holding a list of LiveProductEntity items.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 响应实体类 - 商品列表
 */
@Keep
public class LivePdtListByGroupEntity {
    public List<LiveProductEntity> list;
}
