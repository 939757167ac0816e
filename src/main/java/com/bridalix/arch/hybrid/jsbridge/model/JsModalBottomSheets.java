/*
 * Bottom-sheet request: the entry list that BottomDialog renders, plus a callback name for cancel.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class JsModalBottomSheets {
    /**
     * 按钮列表
     */
    public List<JsModalBottomSheet> btns;

    /**
     * 取消回调
     */
    public String cancelCallback;

}
