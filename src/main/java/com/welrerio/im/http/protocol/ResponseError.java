/*
 * IOException carrying an integer error code, plus two static helpers that turn failures into
 * errors with localized messages from IMResources. checkResponse inspects an already-parsed
 * HttpResponse. It returns an IMException for a null or unsuccessful response, or null when the
 * response succeeded. parseException classifies any Throwable by type, mapping HTTP status codes
 * and common network, parsing and TLS failures onto this class's code constants. It keeps the
 * original throwable as the cause, unless that throwable already is a ResponseError.
 */
package com.welrerio.im.http.protocol;

import android.net.ParseException;
import android.text.TextUtils;
import android.util.MalformedJsonException;

import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMResources;
import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

public class ResponseError extends IOException {
    private static final String TAG = ResponseError.class.getSimpleName();

    /**
     * Source-only marker for code parameters. It is not checked at runtime and lists no allowed
     * values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {}
    // 401
    private static final int UNAUTHORIZED = 401;
    // 403
    private static final int FORBIDDEN = 403;
    // 404
    private static final int NOT_FOUND = 404;
    // 请求超时
    private static final int REQUEST_TIMEOUT = 408;
    // 500
    private static final int INTERNAL_SERVER_ERROR = 500;
    // 503
    private static final int SERVICE_UNAVAILABLE = 503;

    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1001;

    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 1002;
    /**
     * 协议出错
     */
    public static final int HTTP_ERROR = 1003;
    /**
     * 证书出错
     */
    public static final int SSL_ERROR = 1005;
    /**
     * 连接超时
     */
    public static final int TIMEOUT_ERROR = 1006;

    private int code;

    public ResponseError(@ErrorCode int code) {
        this.code = code;
    }

    public ResponseError(@ErrorCode int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Leaves code at its default 0, which matches none of the class constants.
     */
    public ResponseError(Throwable cause) {
        super(cause);
    }

    public ResponseError(Throwable throwable, @ErrorCode int code) {
        super(throwable);
        this.code = code;
    }

    /**
     * Main constructor used by parseException: the message is for display, and the cause is the
     * underlying failure.
     */
    public ResponseError(Throwable e, @ErrorCode int code, String message) {
        super(message, e);
        this.code = code;
    }

    /**
     * Returns null when the response succeeded, so callers treat a non-null result as the error to
     * report. A failed response keeps the server's own code, with "Response failed." when its
     * message is empty.
     */
    public static IMException checkResponse(HttpResponse response) {
        // A null response counts as a parse failure, code 1001.
        if (response == null) {
            return new IMException(
                    PARSE_ERROR,
                    "checkResponse, response is null,"
                            + IMResources.get().getString(R.string.im_http_data_parsing_error));
        }
        if (!response.isSuccess()) {
            IMLogger.i(TAG, response.getMessage());
            // The server message is logged at info level before the error is built.
            return new IMException(response.getCode(), TextUtils.isEmpty(response.getMessage()) ? "Response failed." : response.getMessage());
        }
        return null;
    }

    /**
     * 统一异常处理
     * @param throwable throwable
     * @return ResponseError
     */
    public static ResponseError parseException(Throwable throwable) {
        // throwable must not be null. It is printed and logged before classification.
        throwable.printStackTrace();
        IMLogger.e(TAG, "Exception", throwable);
        ResponseError responseError;
        // Retrofit's HttpException always becomes HTTP_ERROR (1003), and the status only picks the
        // message. For example, a 404 yields code 1003 with the resource-missing text. A 502,
        // which is not listed, falls to the generic network message.
        if (throwable instanceof HttpException) {
            int code = ((HttpException) throwable).code();
            switch (code) {
                case UNAUTHORIZED:
                    responseError = new ResponseError(throwable, HTTP_ERROR, IMResources.get().getString(R.string.im_http_operation_unauthorized));
                    break;
                case FORBIDDEN:
                    responseError = new ResponseError(throwable, HTTP_ERROR, IMResources.get().getString(R.string.im_http_request_denied));
                    break;
                case NOT_FOUND:
                    responseError = new ResponseError(throwable, HTTP_ERROR, IMResources.get().getString(R.string.im_http_resource_does_not_exist));
                    break;
                case REQUEST_TIMEOUT:
                    responseError = new ResponseError(throwable, HTTP_ERROR, IMResources.get().getString(R.string.im_http_timeout));
                    break;
                case INTERNAL_SERVER_ERROR:
                    responseError = new ResponseError(throwable, HTTP_ERROR, IMResources.get().getString(R.string.im_http_internal_server_error));
                    break;
                case SERVICE_UNAVAILABLE:
                    responseError = new ResponseError(throwable, HTTP_ERROR, IMResources.get().getString(R.string.im_http_server_is_unavailable));
                    break;
                default:
                    responseError = new ResponseError(throwable, HTTP_ERROR, IMResources.get().getString(R.string.im_http_net_error));
                    break;
            }
        } else if (throwable instanceof JSONException
                || throwable instanceof ParseException
                || throwable instanceof MalformedJsonException) {
            // Malformed or unparsable bodies, whether reported by fastjson or by Android's
            // parsers, become PARSE_ERROR (1001).
            responseError = new ResponseError(throwable, PARSE_ERROR, IMResources.get().getString(R.string.im_http_data_parsing_error));
        } else if (throwable instanceof ConnectException) {
            responseError = new ResponseError(throwable, NETWORK_ERROR, IMResources.get().getString(R.string.im_http_connection_failed));
        } else if (throwable instanceof SSLHandshakeException) {
            responseError = new ResponseError(throwable, SSL_ERROR, IMResources.get().getString(R.string.im_http_certificate_verification_failed));
        } else if (throwable instanceof ConnectTimeoutException) {
            // Both connect timeouts and socket timeouts map to TIMEOUT_ERROR (1006) with the same
            // message.
            responseError = new ResponseError(throwable, TIMEOUT_ERROR, IMResources.get().getString(R.string.im_http_connect_timeout));
        } else if (throwable instanceof SocketTimeoutException) {
            responseError = new ResponseError(throwable, TIMEOUT_ERROR, IMResources.get().getString(R.string.im_http_connect_timeout));
        } else if (throwable instanceof UnknownHostException) {
            responseError = new ResponseError(throwable, TIMEOUT_ERROR, IMResources.get().getString(R.string.im_http_network_link_abnormal));
        } else {
            // An existing ResponseError is returned unchanged, keeping its code and message, so
            // repeated parsing does not wrap it again.
            if (throwable instanceof ResponseError) {
                responseError = (ResponseError) throwable;
            } else {
                // Anything else becomes UNKNOWN (1000), with the original as its cause.
                responseError = new ResponseError(throwable, UNKNOWN, IMResources.get().getString(R.string.im_http_unknown_mistake));
            }
        }
        return responseError;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
