/*
 * Builds the request parameters and headers for the activity and product lookups and runs them
 * through ForwardApi. The api instance is shared by every call, and each call gets a fresh header
 * map, so the current login token is read at request time. Results pass through applyMXNetChecked
 * before the caller subscribes.
 */
package com.bridalix.x.forward.model

import android.text.TextUtils
import app.helper.applyMXNetChecked
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.x.forward.protocol.entity.LiveInfo
import com.bridalix.x.forward.protocol.entity.ProductInfo
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import io.reactivex.Observable
import java.util.HashMap

object ForwardModel {

    /**
     * Created on first use, so MXNetServiceRouter must already be set up before any request here
     * runs.
     */
    val api by lazy { MXNetServiceRouter.getInstance().getRetrofitService(ForwardApi::class.java) }


    fun getHeader(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["App-Login-Channel"] = "xApp"
        // A missing token is sent as an empty string rather than leaving the header out.
        headers["auth-token"] = XAppSettingsRouter.getAppSettings().token ?: ""
        headers["AKC-XDAPP-OS"] = "android_xd"
        return headers
    }

    fun getActivityInfo(activityNo: String?, t: Long): Observable<MXNetResponse<LiveInfo>> {
        val hashMap = HashMap<String, Any?>()
        hashMap["activityNo"] = activityNo
        hashMap["t"] = t
        return applyMXNetChecked(
            api.getActivityInfo(getHeader(), hashMap),
            "api.getActivityInfo(getHeader(), hashMap).compose(MXNetTransformer())"
        )
    }

    fun getProductInfo(
        productNo: String?,
        liveNo: String?,
        t: Long,
        mId: String?
    ): Observable<MXNetResponse<ProductInfo>> {
        val hashMap = HashMap<String, Any?>()
        hashMap["productNo"] = productNo
        hashMap["t"] = t
        // Optional keys go in only when non-empty: productInfo("P1", "", 5, "M2") sends productNo,
        // t and mId but no liveNo.
        if (!TextUtils.isEmpty(liveNo)) {
            hashMap["liveNo"] = liveNo
        }
        if (!TextUtils.isEmpty(mId)) {
            hashMap["mId"] = mId
        }
        return applyMXNetChecked(
            api.getProductInfo(getHeader(), hashMap),
            "api.getProduct(getHeader(), hashMap).compose(MXNetTransformer())"
        )
    }

}
