/*
 * Fetches the share data for one product from the forward service and hands it, as a ProductInfo,
 * to an OnInfoListener that decides how the product is shared. getProductInfo builds a NormalShare
 * request and a query map around a single timestamp, and that timestamp comes back to the listener
 * as the share time. handleProductModel, also reached through the routed forwardActivityProduct,
 * supplies a listener that opens ForwardDialogFragment with the fetched data and turns its outcome
 * into an XProductModelResult. Results go both to the caller's listener and to
 * ForwardResultHelper.
 */
package com.bridalix.x.forward.helper

import android.content.Context
import androidx.fragment.app.FragmentActivity
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.x.forward.ForwardDialogFragment
import com.bridalix.x.forward.listener.OnInfoListener
import com.bridalix.x.forward.model.ForwardModel
import com.bridalix.x.forward.protocol.entity.ForwardModelResult
import com.bridalix.x.forward.protocol.entity.ProductInfo
import com.bridalix.x.forward.protocol.entity.normal.CarrierContext
import com.bridalix.x.forward.protocol.entity.normal.ContentContext
import com.bridalix.x.forward.protocol.entity.normal.EnvContext
import com.bridalix.x.forward.protocol.entity.normal.NormalShare
import com.bridalix.x.forward.protocol.entity.normal.PosterInfo
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.listener.OnForwardModelListener
import com.bridalix.x.forward.protocol.option.product.IForwardProductOption
import com.bridalix.x.forward.protocol.option.product.XProductModelOption
import com.bridalix.x.forward.protocol.option.product.XProductPathOption
import com.bridalix.x.forward.protocol.option.product.XProductPosterOption
import com.bridalix.x.forward.protocol.option.product.XProductUrlBuildOption
import com.bridalix.x.forward.protocol.option.product.XProductViewOption
import com.bridalix.x.forward.protocol.result.product.XProductModelResult

internal object ForwardProductHelper {


    /**
     * Returns at once and calls forwardInfo.onResult later from one of the observer callbacks.
     * That call carries the ProductInfo on success or null on failure, so every OnInfoListener
     * used here must accept a null product.
     */
    fun getProductInfo(
        context: Context,
        option: IForwardProductOption,
        forwardInfo: OnInfoListener<ProductInfo>
    ) {
        // The loading dialog appears only when isShowError is set, but both callbacks dismiss it
        // either way.
        val loadingDialog = LoadingDialog(context).apply {
            if (option.isShowError) {
                show()
            }
        }
        // One timestamp serves as the request's t parameter, as envContext.createTime and as the
        // shareTime passed back to the listener, so later code can rebuild matching parameters
        // from it.
        val t = System.currentTimeMillis()
        val pramas = buildRequestParams(t, option)
        val share = NormalShare()
        val envContext = EnvContext().apply {
            createTime = t
        }
        // The carrier elements depend on the concrete option type. A model option asks for
        // h5POSTER, MINIPOSTER, LINKURL and h5LINK. Path, poster and view options ask for the two
        // poster kinds, and a URL-build option asks for h5LINK and MINICARD. Any other option
        // sends an empty list.
        val carrierElements = arrayListOf<String>()
        if (option is XProductModelOption) {
            carrierElements.add("h5POSTER")
            carrierElements.add("MINIPOSTER")
            carrierElements.add("LINKURL")
            carrierElements.add("h5LINK")
        } else if (option is XProductPathOption ||
            option is XProductPosterOption ||
            option is XProductViewOption
        ) {
            carrierElements.add("h5POSTER")
            carrierElements.add("MINIPOSTER")
        } else if (option is XProductUrlBuildOption) {
            carrierElements.add("h5LINK")
            carrierElements.add("MINICARD")
        }
        //posterInfo给空
        val carrierContext = CarrierContext().apply {
            this.carrierElements = carrierElements
            posterInfo = PosterInfo()
        }
        val contentContext = ContentContext().apply {
            contentType = "PRODUCT"
            contentId = option.productId
            // Only non-empty option values enter contentExtra. For example, liveNo "" and
            // materialId "M1" add materialId=M1 and no liveNo entry.
            val contentExtra = hashMapOf<String, Any>()
            if (!option.materialId.isNullOrEmpty()) {
                contentExtra["materialId"] = option.materialId
            }
            if (!option.soulMessageId.isNullOrEmpty()) {
                contentExtra["soulMessageId"] = option.soulMessageId
            }
            if (!option.materialMessageId.isNullOrEmpty()) {
                contentExtra["materialMessageId"] = option.materialMessageId
            }
            if (!option.productId.isNullOrEmpty()) {
                contentExtra["productId"] = option.productId
            }
            if (!option.liveNo.isNullOrEmpty()) {
                contentExtra["liveNo"] = option.liveNo
            }
            if (!option.liveStatus.isNullOrEmpty()) {
                contentExtra["liveStatus"] = option.liveStatus
            }
            this.contentExtra = contentExtra
        }

        share.apply {
            this.envContext = envContext
            this.contentContext = contentContext
            this.carrierContext = carrierContext
        }
        ForwardModel.getForwardInfo(share, pramas)
            .subscribe(object : MXNetObserver(context) {
                // Failure shows a toast with the error only when isShowError is set, and still
                // reports back with the request timestamp and a null ProductInfo.
                override fun onFailure(e: MXNetException) {
                    loadingDialog.dismiss()
                    if (option.isShowError) {
                        ToastUtils.getInstance().showToast(e.message, 0, 0)
                    }
                    forwardInfo.onResult(t, null)
                }

                // The response is expected as a JsonObject, which Gson maps onto ProductInfo
                // before it is passed on with the same timestamp.
                override fun onSuccess(result: Any?) {
                    val json = result as JsonObject
                    loadingDialog.dismiss()
                    val productInfo = Gson().fromJson(json, ProductInfo::class.java)
                    forwardInfo.onResult(t, productInfo)
                }
            })
    }


    /**
     * Router entry for /forward/product. The Extra parameters are filled from the route call, and
     * the product is shared through the model dialog with errors shown.
     */
    @Route("/forward/product")
    @JvmStatic
    fun forwardActivityProduct(
        @Extra context: Context?,
        @Extra productId: String?,
        @Extra liveNo: String?,
        @Extra materialId: String?
    ) {
        // Without a context nothing happens, and no result or error is dispatched.
        context?.let {
            val option = XProductModelOption().apply {
                isShowError = true
                this.productId = productId
                this.liveNo = liveNo
                this.materialId = materialId
            }
            // handleProductModel passes the result or error to ForwardResultHelper itself.
            handleProductModel(context, option, null)
        }
    }


    /**
     * Puts productNo and t in the query map in every case, and adds liveNo, mId and liveStatus
     * only when they are non-empty. Example: productId P1, t 1700, materialId M9 and liveNo null
     * give {productNo=P1, t=1700, mId=M9}. The material id is keyed mId here but materialId in
     * contentExtra.
     */
    fun buildRequestParams(
        t: Long,
        option: IForwardProductOption
    ): HashMap<String, Any> {
        val params = hashMapOf<String, Any>().apply {
            put("productNo", option.productId)
            put("t", t)
            if (!option.liveNo.isNullOrEmpty()) {
                put("liveNo", option.liveNo)
            }
            if (!option.materialId.isNullOrEmpty()) {
                put("mId", option.materialId)
            }
            if (!option.liveStatus.isNullOrEmpty()) {
                put("liveStatus", option.liveStatus)
            }
        }
        return params
    }


    /**
     * Fetches the ProductInfo, then opens ForwardDialogFragment with the request parameters plus
     * the product serialized as JSON, and maps the dialog's outcome into an XProductModelResult.
     */
    internal fun handleProductModel(
        context: Context,
        option: IForwardProductOption,
        listener: OnForwardListener<XProductModelResult>?
    ) {
        // Only a live FragmentActivity can host the dialog. For any other context, or for one that
        // is finishing or destroyed, the call returns without notifying the listener.
        if (context is FragmentActivity && (!context.isDestroyed) && (!context.isFinishing)) {
            try {
                getProductInfo(context, option, object : OnInfoListener<ProductInfo> {
                    override fun onResult(
                        shareTime: Long,
                        productInfo: ProductInfo?
                    ) {
                        if (context.isDestroyed || context.isFinishing || context.supportFragmentManager.isStateSaved) {
                            return
                        }
                        //获取到数据
                        val element = JsonParser().parse(Gson().toJson(productInfo))
                        // Rebuilding the map with shareTime gives the dialog the same t the fetch
                        // used, plus a jsonData entry holding the product JSON.
                        val params = buildRequestParams(shareTime, option).apply {
                            put("jsonData", element.toString())
                        }
                        val dialog = ForwardDialogFragment.newInstance(
                            1,
                            params,
                            object : OnForwardModelListener {
                                override fun onSuccess(
                                    forwardModelResult: ForwardModelResult
                                ) {
                                    // Null link and mini-program URLs become empty strings. The
                                    // share time, the fetched product and the caller's extra are
                                    // carried over as they are.
                                    val result = XProductModelResult().apply {
                                        linkUrl = forwardModelResult.linkUrl ?: ""
                                        miniLinkUrl = forwardModelResult.miniUrl ?: ""
                                        linkType = forwardModelResult.linkType
                                        this.shareT = shareTime
                                        sharePattern = forwardModelResult.sharePattern
                                        channel = forwardModelResult.channel
                                        data = productInfo
                                        this.extra = option.extra
                                    }
                                    // The caller's listener, which may be null, and
                                    // ForwardResultHelper both receive the same result with code
                                    // 2. Errors follow the same two routes.
                                    listener?.onSuccess(2, result)
                                    ForwardResultHelper.dispatchResult(2, result)
                                }

                                override fun onError(throwable: Throwable, extra: Any?) {
                                    listener?.onError(throwable, extra)
                                    ForwardResultHelper.dispatchError(throwable, extra)
                                }

                            }
                        )
                        dialog.show(
                            context.supportFragmentManager, ""
                        )

                    }
                })
            } catch (e: java.lang.Exception) {
                // Exceptions raised while building and subscribing the request are printed and are
                // not passed to the listener.
                e.printStackTrace()
            }
        }

    }
}
