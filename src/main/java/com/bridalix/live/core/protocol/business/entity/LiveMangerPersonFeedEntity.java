/*
 * Response wrapper holding the admin list, with each entry a LiveMangerPersonEntity.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 响应实体类 - 管理员列表
 */
@Keep
public class LiveMangerPersonFeedEntity {
    public List<LiveMangerPersonEntity> adminList;
}
