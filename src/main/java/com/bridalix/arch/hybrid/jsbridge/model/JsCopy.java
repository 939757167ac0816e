package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * 拷贝到剪贴板
 */
@Keep
public class JsCopy {
    /**
     * 要复制到剪贴板的内容
     */
    public String text;
}
