/*
 * A product search group with a code, a name and a client-side selected flag.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * 直播商品搜索分类
 */
@Keep
public class LivePdtGroupEntity {
    public String productGroupCode;
    public String productGroupName;
    public boolean _chosen;
}
