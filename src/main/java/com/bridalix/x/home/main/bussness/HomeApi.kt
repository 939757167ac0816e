/*
 * Declares the home screen's Retrofit calls. Most POST an MXBFFRequest to /api/gquery, where the
 * appMenu query picks the query and the type parameter picks the parsed entity. Product detail
 * takes its key from the URL path. The two share-config calls send caller-built headers instead of
 * a body.
 */
package com.bridalix.x.home.main.bussness

import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.x.home.main.entity.BottomProductList
import com.bridalix.x.home.main.entity.BrandSalesData
import com.bridalix.x.home.main.entity.BrandSoarTop
import com.bridalix.x.home.main.entity.ForwardConfigBean
import com.bridalix.x.home.main.entity.HomeProductList
import com.bridalix.x.home.main.entity.MaterialTopBean
import com.bridalix.x.home.main.entity.OneToMultiResult
import com.bridalix.x.home.main.entity.ProductDetailBean
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeApi {
    /**
     * Uses the same endpoint as getBottomProductList but parses into HomeProductList, so the
     * caller's menu name must match this type.
     */
    @POST("/api/gquery")
    fun getBotProductList(@Body map: MXBFFRequest, @Query("appMenu") menuName: String): Observable<MXNetResponse<HomeProductList>>

    /**
     * HomeModel.requestProductListModel calls this with appMenu "productListModel".
     */
    @POST("/api/gquery")
    fun getBottomProductList(@Body map: MXBFFRequest, @Query("appMenu") menuName: String): Observable<MXNetResponse<BottomProductList>>

    /**
     * 飙升榜
     */
    @POST("/api/gquery")
    fun getBrandSoarTop(@Body map: MXBFFRequest, @Query("appMenu") menuName: String): Observable<MXNetResponse<BrandSoarTop>>

    @POST("/api/gquery")
    fun getBrandSalesData(@Body map: MXBFFRequest, @Query("appMenu") menuName: String): Observable<MXNetResponse<BrandSalesData>>

    /**
     * Retrofit puts productNo into the {productNo} segment, so a number "P100" requests
     * /api/toplist/xapp/product/productDetail/P100.
     */
    @GET("/api/toplist/xapp/product/productDetail/{productNo}")
    fun getProductDetail(@Path("productNo") productNo: String): Observable<MXNetResponse<ProductDetailBean>>

    @POST("/api/gquery")
    fun getMaterialTop(@Body map: MXBFFRequest, @Query("appMenu") menuName: String): Observable<MXNetResponse<MaterialTopBean>>

    @POST("/api/gquery")
    fun getConferenceInfo(@Body map: MXBFFRequest, @Query("appMenu") menuName: String): Observable<MXNetResponse<OneToMultiResult>>

    /**
     * Sends no body. Whatever the request needs must be carried in headerMap.
     */
    @GET("/api/share/unity/prod/tools/v1/getConfig")
    fun getShareConfig(@HeaderMap headerMap: HashMap<String, String?>): Observable<MXNetResponse<ForwardConfigBean>>

    /**
     * A GET that carries the new mode as the shareMode query value. The result type is Any, so the
     * response data is not parsed into a model.
     */
    @GET("/api/share/unity/prod/tools/v1/modifyConfig")
    fun modifyShareConfig(@Query("shareMode") shareMode: String, @HeaderMap headerMap: HashMap<String, String?>): Observable<MXNetResponse<Any>>
}
