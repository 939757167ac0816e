package com.bridalix.x.forward.protocol

import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.listener.OnPosterModeListener
import com.bridalix.x.forward.protocol.option.activity.XActivityPathOption
import com.bridalix.x.forward.protocol.option.product.XProductPathOption
import com.bridalix.x.forward.protocol.result.activity.XActivityPathResult
import com.bridalix.x.forward.protocol.result.product.XProductPathResult
import android.content.Context
import android.widget.FrameLayout
import cn.altavik.android.rudolph.IRouteService
import com.bridalix.x.forward.protocol.interf.PageSource

/**
 * Routable service for posters, forwarding, material and links. Most ids are nullable, so
 * implementations must cope with missing values.
 */
interface IForwardService : IRouteService {

    fun dispatchData(id: String?, type: Int, data: Any?)

    /**
     * frameLayout is non-null here but nullable for activity posters, so callers must always
     * supply a container for product posters.
     */
    fun showProductPoster(
        context: Context?,
        height: Int,
        isShowError: Boolean,
        frameLayout: FrameLayout,
        productId: String?,
        liveNo: String?,
        materialId: String?,
        posterCallBack: ImagePathCallBack?
    )

    fun showActivityPoster(
        context: Context?,
        viewHeight: Int,
        isShowError: Boolean,
        frameLayout: FrameLayout?,
        activityId: String?,
        liveNo: String?,
        posterCallBack: ImagePathCallBack?
    )

    fun dismissPoster()


    fun forwardActivity(
        context: Context?,
        isShowError: Boolean,
        activityId: String?,
        liveNo: String?,
        iForwardResult: IForwardResult?
    )

    fun forwardProductPoster(
        context: Context?,
        productId: String?,
        liveNo: String?,
        sharePosterType: Int,
        iForwardResult: IForwardResult?
    )

    fun forwardProduct(
        context: Context?,
        isShowError: Boolean,
        productId: String?,
        liveNo: String?,
        iForwardResult: IForwardResult?
    )

    fun forwardCoupon(
        context: Context?,
        couponId: String?,
        shareId: String?,
        iForwardResult: IForwardResult?
    )

    fun openLiveMaterial(
        activity: Context?,
        liveNo: String?,
        liveName: String?,
        liveProductStatus: String?,
        activityId: String?,
        productId: String?,
        pageSource: PageSource,
        resultCallBack: IMaterialResultCallBack?)

    fun forwardShare(
        context: Context?,
        shareOnlyId: String?,
        shareType: String?,
        iForwardResult: IForwardResult?
    )

    /**
     * The link callback is non-null, unlike the nullable result callbacks of the forward methods.
     */
    fun getActivityLink(
        context: Context?,
        activityId: String?,
        linkUrlCallBack: LinkUrlCallBack
    )

    fun getProductLink(
        context: Context?,
        liveNo: String?,
        productId: String?,
        materialId: String?,
        linkUrlCallBack: LinkUrlCallBack
    )

    /**
     * Builds the product poster into option.frameLayout and hands back the file it is saved to.
     */
    fun getProductPath(
        context: Context?,
        option: XProductPathOption,
        listener: OnForwardListener<XProductPathResult>?
    )

    /**
     * Builds the activity poster into option.frameLayout and hands back the file it is saved to.
     */
    fun getActivityPath(
        context: Context?,
        option: XActivityPathOption,
        listener: OnForwardListener<XActivityPathResult>?
    )

    /**
     * Sets the link type ("H5" or "MINI") the user's posters carry; the backend keeps it.
     */
    fun setPosterMode(mode: String, listener: OnPosterModeListener?)

    /**
     * The user's poster link type: the saved one when useSaved and one is saved, else the
     * backend's; defaultMode when neither can be had.
     */
    fun queryPosterMode(useSaved: Boolean, defaultMode: String, listener: OnPosterModeListener?)
}
