/*
 * Source-only constants for the type-byte mode, matching the 0 and 1 values that IMSender's
 * encodeType uses.
 */
package com.welrerio.im.core.protocol;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EncodeType {
    /**
     * 4bit编码
     */
    int Bit4 = 0;
    /**
     * 8bit编码
     */
    int Bit8 = 1;
}
