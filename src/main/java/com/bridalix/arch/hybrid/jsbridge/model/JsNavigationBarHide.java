/*
 * Navigation bar visibility payload; both hide and animated start as false.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsNavigationBarHide {
    /**
     * 是否隐藏导航条，默认为false
     */
    public boolean hide;

    /**
     * 是否需要动画效果，默认为false
     */
    public boolean animated;
}
