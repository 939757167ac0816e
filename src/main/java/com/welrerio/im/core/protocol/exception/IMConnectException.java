/*
 * IMException subtype that only passes an error code and message to its parent.
 */
package com.welrerio.im.core.protocol.exception;

import com.welrerio.im.basic.protocol.IMException;

public class IMConnectException extends IMException {
    public IMConnectException(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
