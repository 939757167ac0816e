/*
 * Gives one shared Retrofit client for the log server and wraps its calls so callers get plain
 * results. The base URL is read from the gateway once, when the instance is built, so later
 * changes there do not reach it. The wrapped calls pass each BaseResponse through ResponseMapping,
 * which turns a non-200 code or missing data into an error of the stream.
 */
package com.welrerio.log.report.net;

import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.welrerio.log.report.net.entity.Result;
import com.welrerio.log.report.net.entity.Task;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Log server calls (on the console host of the current environment).
 */
public class APIService {
    /**
     * Volatile so that a thread seeing it non-null in the unlocked check also sees the finished
     * Retrofit client.
     */
    private static volatile APIService instance;

    public final Api api;

    private APIService() {
        api = new Retrofit.Builder()
                .baseUrl(MXGatewayRouter.getGateway().getConsoleUrl())
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    public static APIService getInstance() {
        // The outer check skips the lock once the instance exists; the inner one keeps two racing
        // threads from both building a client.
        if (instance == null) {
            synchronized (APIService.class) {
                if (instance == null) {
                    instance = new APIService();
                }
            }
        }
        return instance;
    }

    public Observable<Task> fetchLogTask(String userId, String clientId, String appId) {
        return api.fetchLogTask(userId, clientId, appId).map(new ResponseMapping<Task>());
    }

    public Observable<ArrayList<Result>> uploadFile(String clientId, long logTaskId, File file) {
        // The zip goes as the multipart part "file" under its own file name, while clientId and
        // logTaskId travel in the query.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/zip"), file));
        return api.uploadFile(clientId, logTaskId, part).map(new ResponseMapping<ArrayList<Result>>());
    }

    public interface Api {
        @GET("/api/log/task")
        Observable<BaseResponse<Task>> fetchLogTask(@Query("userId") String userId, @Query("clientId") String clientId,
                                                    @Query("appId") String appId);

        @Multipart
        @POST("/api/log/upload")
        Observable<BaseResponse<ArrayList<Result>>> uploadFile(@Query("clientId") String clientId,
                                                              @Query("logTaskId") long logTaskId,
                                                              @Part MultipartBody.Part file);

        /**
         * Returns the envelope itself, so callers must check isSuccess themselves.
         */
        @POST("/api/log/task/result")
        Observable<BaseResponse<Object>> reportUploadResult(@Body Map<String, Object> params);
    }
}
