/*
 * Payload with a single integer compression setting, 0 when unset.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsTakeNew {
    /**
     * 压缩系数
     */
    public int compressType;
}
