/*
 * One bottom-sheet entry: icon url, the title shown in the grid, and an onclick callback name.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsModalBottomSheet {
    /**
     * 图标
     */
    public String iconUrl;

    /**
     * 事件标题
     */
    public String title;

    /**
     * 事件回调
     */
    public String onclick;

}
