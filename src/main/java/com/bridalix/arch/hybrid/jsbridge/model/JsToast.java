/*
 * Toast payload; MXUIProvider_ shows message only when it is non-empty.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * Toast弹窗
 */
@Keep
public class JsToast {

    public String message;

}
