/*
 * Retrofit endpoint declarations. Each POST sends a prebuilt RequestBody and emits the server
 * reply wrapped in MXNetResponse through an RxJava Observable: VersionUpdateResult for
 * downloadConfig and UploadCountResult for uploadUpdateCount.
 */
package com.bridalix.arch.upgrade;

import com.bridalix.arch.net.protocol.MXNetResponse;
import com.bridalix.arch.upgrade.entity.UploadCountResult;
import com.bridalix.arch.upgrade.entity.VersionUpdateResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    @POST("/appconfigmgt/api/v1/download/config")
    Observable<MXNetResponse<VersionUpdateResult>> downloadConfig(@Body RequestBody navigation);

    @POST("/appconfigmgt/api/v1/upload/updateCount")
    Observable<MXNetResponse<UploadCountResult>> uploadUpdateCount(@Body RequestBody RequestBody);
}
