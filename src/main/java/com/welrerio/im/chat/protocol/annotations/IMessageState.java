/*
 * Source-only annotation whose constants name the message states: FAILED is -1, PROGRESS is 0 and
 * SUCCESS is 1.
 */
package com.welrerio.im.chat.protocol.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IMessageState {
    public static final int FAILED = -1;
    public static final int PROGRESS = 0;
    public static final int SUCCESS = 1;
}
