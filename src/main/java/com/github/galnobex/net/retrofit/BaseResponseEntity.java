/*
 * Gson-mapped response wrapper that carries a payload, error text, a result code and success
 * indicators, and folds them into one success check.
 */
package com.github.galnobex.net.retrofit;

import android.text.TextUtils;

import com.github.galnobex.net.domain.base.IBaseEntity;
import com.google.gson.annotations.SerializedName;

public class BaseResponseEntity<T> implements IBaseEntity {
    /**
     * A missing "code" field leaves this value in place, so codeCheck fails unless the server
     * sends 0 or 200.
     */
    private static final int DEFAULT_RESULT_CODE = Integer.MIN_VALUE;

    @SerializedName("success")
    private boolean statusSuccess = false;

    /**
     * Gson fills this from "message", or from "errDesc" when only that key is present.
     */
    @SerializedName(alternate = "errDesc", value = "message")
    private String errMsg;

    private String status;

    private byte[] extra;

    @SerializedName("data")
    private T body;

    @SerializedName(alternate = "errCode", value = "code")
    private int resultCode = DEFAULT_RESULT_CODE;

    private boolean codeCheck() {
        return resultCode == 0 || resultCode == 200;
    }

    public T getBody() {
        return body;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public byte[] getExtra() {
        return extra;
    }

    public int getResultCode() {
        return resultCode;
    }

    public boolean isStatusSuccess() {
        return statusSuccess;
    }

    /**
     * Because && binds tighter than ||, the response succeeds if status is "success" in any case,
     * or code is 0 or 200, or the flag is true; for example, code 500 with status "SUCCESS" still
     * succeeds.
     */
    public boolean isSuccess() {
        return !TextUtils.isEmpty(status) && "success".equalsIgnoreCase(status) || codeCheck() || statusSuccess;
    }

}
