/*
 * Retrofit service in which every call takes a complete request URL through @Url and returns an
 * Observable of a string-keyed map produced by the converter. GET sends its parameters as
 * query-string entries, while DELETE, POST and PUT send a Gson JsonObject as the request body.
 */
package com.bridalix.arch.hybrid.jsbridge.net;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface IJsNetService {

    @GET
    Observable<Map<String, Object>> getRequest(@Url String url, @QueryMap Map<String, Object> params);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<Map<String, Object>> deleteRequest(@Url String url, @Body JsonObject body);

    @POST
    Observable<Map<String, Object>> postRequest(@Url String url, @Body JsonObject body);

    @PUT
    Observable<Map<String, Object>> putRequest(@Url String url, @Body JsonObject body);
}
