/*
 * Payload carrying a single mark id string.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsMark {
    /**
     * 打点id
     */
    public String markId;
}
