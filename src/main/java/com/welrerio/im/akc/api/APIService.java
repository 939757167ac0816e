/*
 * Holds one shared HTTP service and the two API clients built from it. The constructor adds a
 * body-level logging interceptor and the shared header interceptor. getImApi and getCsApi each
 * create their client on the first call, from the URL set earlier or from a default when none was
 * set. setImUrl and setCsUrl must therefore be called before the first get, because a client that
 * is already cached keeps its base URL.
 */
package com.welrerio.im.akc.api;

import android.text.TextUtils;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.http.protocol.IHttpService;
import com.welrerio.im.http.protocol.router.IMHttpServiceRouter;

import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.logging.HttpLoggingInterceptor;

public class APIService {

    private static final String TAG = "APIService";
    private static final String DEFAULT_IM_API_URL = "https://imapi.example";
    private static final String DEFAULT_CS_API_URL = "https://zuul.example";
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile APIService instance;
    private final IHttpService httpService;
    private volatile IMApi imApi;
    private String imUrl;
    private volatile CSApi csApi;
    private String csUrl;
    /**
     * webChannel is only stored and returned here, and it is 0 until it is set.
     */
    private int webChannel;


    private APIService() {
        httpService = IMHttpServiceRouter.newInstance()
                .setLoggingInterceptor(new HttpLoggingInterceptor(message -> IMLogger.i(TAG, message))
                        .setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(AkcHeaderInterceptor.get());
    }

    public static APIService getInstance() {
        if (instance == null) {
            synchronized (APIService.class) {
                if (instance == null) {
                    instance = new APIService();
                }
            }
        }
        return instance;
    }

    /**
     * Guess the content type based on file name.
     *
     * @param fileName the file name
     * @return the media type
     */
    public static MediaType guessMimeType(String fileName) {
        // Any '#' is removed before the extension lookup in the JDK file-name map, so "a#b.png" is
        // looked up as "ab.png". A null fileName throws NullPointerException at replace.
        String fileType = URLConnection.getFileNameMap().getContentTypeFor(fileName.replace("#", ""));
        // When the extension is unknown, the generic binary type is used.
        if (fileType == null) {
            fileType = "application/octet-stream";
        }
        return MediaType.parse(fileType);
    }

    public CSApi getCsApi() {
        if (csApi == null) {
            // Both lazy getters lock on the class object, the same lock that getInstance uses.
            synchronized (APIService.class) {
                if (csApi == null) {
                    IMLogger.i(TAG, "getCsApi, csUrl:" + csUrl);
                    // A null or empty csUrl falls back to DEFAULT_CS_API_URL.
                    csApi = TextUtils.isEmpty(csUrl)
                            ? httpService.createApi(DEFAULT_CS_API_URL, CSApi.class)
                            : httpService.createApi(csUrl, CSApi.class);
                }
            }
        }
        return csApi;
    }

    public IHttpService getHttpService() {
        return httpService;
    }

    public IMApi getImApi() {
        if (imApi == null) {
            synchronized (APIService.class) {
                if (imApi == null) {
                    IMLogger.i(TAG, "getImApi, imUrl:" + imUrl);
                    // A null or empty imUrl falls back to DEFAULT_IM_API_URL.
                    imApi = TextUtils.isEmpty(imUrl)
                            ? httpService.createApi(DEFAULT_IM_API_URL, IMApi.class)
                            : httpService.createApi(imUrl, IMApi.class);
                }
            }
        }
        return imApi;
    }

    public int getWebChannel() {
        return webChannel;
    }

    public APIService setCsUrl(String url) {
        IMLogger.i(TAG, "setCsUrl, csUrl:" + url);
        this.csUrl = url;
        return this;
    }

    public APIService setImUrl(String url) {
        IMLogger.i(TAG, "setImUrl, imUrl:" + url);
        this.imUrl = url;
        return this;
    }

    public APIService setWebChannel(int webChannel) {
        this.webChannel = webChannel;
        return this;
    }
}
