/*
 * Checked exception that carries an integer error code besides the message and cause. The code
 * stays 0 unless the (code, message) constructor or setErrorCode sets it.
 */
package com.welrerio.im.basic.protocol;

/**
 * IMException.
 */
public class IMException extends Exception {

    private int errorCode;

    public IMException() {
    }

    public IMException(String message) {
        super(message);
    }

    public IMException(String message, Throwable cause) {
        super(message, cause);
    }

    public IMException(int errorCode, String message) {
        this(message);
        this.errorCode = errorCode;
    }

    public IMException(Throwable cause) {
        super(cause);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
