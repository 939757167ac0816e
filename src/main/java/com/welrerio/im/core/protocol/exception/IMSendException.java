/*
 * Another IMException subtype that just passes its code and message upward, so it can be caught on
 * its own.
 */
package com.welrerio.im.core.protocol.exception;

import com.welrerio.im.basic.protocol.IMException;

public class IMSendException extends IMException {
    public IMSendException(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
