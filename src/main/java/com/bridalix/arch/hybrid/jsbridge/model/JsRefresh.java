package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * enable defaults to false, so pull refresh stays off unless set.
 */
@Keep
public class JsRefresh {
    /**
     * 是否开启 pull 刷新, 默认为false
     */
    public boolean enable;
}
