/*
 * Holds two empty marker annotations for the live IM module; SOURCE retention removes both at
 * compile time.
 */
package com.bridalix.live.core.protocol.im;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 直播IM模块常量类
 *
 */
public class LiveIMConstant {

    @Retention(RetentionPolicy.SOURCE)
    public @interface IMSDKSource {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatType {

    }
}
