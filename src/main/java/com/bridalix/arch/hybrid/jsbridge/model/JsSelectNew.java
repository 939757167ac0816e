/*
 * Selection payload with an integer compression setting, which JsMultiPhoto inherits.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsSelectNew {
    /**
     * 压缩系数
     */
    public int compressType;
}
