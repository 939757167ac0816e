package com.welrerio.log.report.net;

/**
 * Envelope of the log server's answers: code 200 means success, data holds the result.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }
}
