/*
 * Retrofit service with two POST endpoints that return RxJava Observables of wrapped results: one
 * posts a request body to fetch version-update configuration, the other posts one to report an
 * update count.
 */
package com.bridalix.arch.upgrade;

import com.bridalix.arch.net.protocol.MXNetResponse;
import com.bridalix.arch.upgrade.entity.UploadCountResult;
import com.bridalix.arch.upgrade.entity.VersionUpdateResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UpgradeService {
    @POST("/appconfigmgt/api/v1/download/config")
    Observable<MXNetResponse<VersionUpdateResult>> downloadConfig(@Body RequestBody requestBody);

    @POST("/appconfigmgt/api/v1/upload/updateCount")
    Observable<MXNetResponse<UploadCountResult>> uploadUpdateCount(@Body RequestBody requestBody);
}
