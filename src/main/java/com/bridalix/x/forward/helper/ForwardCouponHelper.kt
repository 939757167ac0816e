/*
 * Turns a coupon id into a shareable coupon poster. handleCouponPoster posts a share request
 * describing the coupon, parses the reply into a Coupon, renders it in a CouponView sized as a
 * poster and opens the share UI with it. The outcome goes to the caller's listener and, through
 * ForwardResultHelper, to every globally registered forward listener. forwardCoupon is the route
 * entry point: it builds the option from route extras and, when a is 1, also sends a forward
 * event. One timestamp is taken per request and reused as the envelope's createTime, the header t
 * and the result's shareT.
 */
package com.bridalix.x.forward.helper

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.velvovio.ui.xd.view.CouponView
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.share.manger.ShareManager
import com.bridalix.arch.share.protocol.ShareServiceRouter
import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import com.bridalix.arch.share.protocol.entity.SharePoster
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.x.event.protocol.XEvent
import com.bridalix.x.event.protocol.XEventServiceRouter
import com.bridalix.x.forward.listener.OnInfoListener
import com.bridalix.x.forward.model.ForwardModel
import com.bridalix.x.forward.protocol.entity.Coupon
import com.bridalix.x.forward.protocol.entity.normal.CarrierContext
import com.bridalix.x.forward.protocol.entity.normal.ContentContext
import com.bridalix.x.forward.protocol.entity.normal.EnvContext
import com.bridalix.x.forward.protocol.entity.normal.NormalShare
import com.bridalix.x.forward.protocol.entity.normal.PosterInfo
import com.bridalix.x.forward.protocol.interf.ForwardResultType
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.option.coupon.XCouponPosterOption
import com.bridalix.x.forward.protocol.result.coupon.XCouponPosterResult

object ForwardCouponHelper {

    /**
     * Reachable by the path /forward/coupon; its parameters arrive as route extras, so each of
     * them may be null.
     */
    @Route("/forward/coupon")
    @JvmStatic
    fun forwardCoupon(@Extra context: Context?, @Extra couponId: String?, @Extra shareId: String?, @Extra a: Int?) {
        // Without a context nothing happens, and no listener, local or global, is called.
        if (context != null) {
            val option = XCouponPosterOption().apply {
                this.couponId = couponId
                this.shareId = shareId
                // Setting isShowError to true makes handleCouponPoster show the loading dialog and
                // toast request errors.
                this.isShowError = true
            }
            handleCouponPoster(context, option, object : OnForwardListener<XCouponPosterResult> {
                override fun onSuccess(@ForwardResultType forwardResultType: Int, result: XCouponPosterResult) {
                    // The forward event is sent only when a is exactly 1 and the result carries
                    // coupon data; any other value, including null, skips it.
                    if (a == 1) {
                        result.data?.let {
                            val map = mutableMapOf<Any, Any>().apply {
                                put("forwardStatus", 1)
                                // The numeric channel reported by the share callback is mapped to
                                // its channel value by the share service.
                                put("share_channel", ShareServiceRouter.get().getShareChannel(result.channel))
                                // A missing link becomes an empty string, because the map accepts
                                // only non-null values.
                                put("share_url", it.linkInfo?.linkUrl ?: "")
                                put("share_t", result.shareT)
                            }
                            val event = XEvent(2, "event.forward", map)
                            XEventServiceRouter.get().sendEvent(event)
                        }
                    }
                }

                // On failure no forward event is sent; handleCouponPoster alone passes the error
                // to the global listeners, as it does the result.
                override fun onError(throwable: Throwable, extra: Any?) {
                }
            })
        }
    }

    /**
     * Runs the request, render and share sequence for option.couponId. The listener may be null,
     * and then only the global listeners hear the outcome.
     */
    fun handleCouponPoster(context: Context, option: XCouponPosterOption, listener: OnForwardListener<XCouponPosterResult>?) {
        // Called on both request success and request failure. On failure coupon is null, so null
        // is passed to setForwardInfo and the poster is still built and shared.
        val couponListener = object : OnInfoListener<Coupon> {
            override fun onResult(shareTime: Long, coupon: Coupon?) {
                val couponView = CouponView(context)
                val poster = SharePoster().apply {
                    couponView.setForwardInfo(coupon)
                    // 设置海报宽高
                    mWidth = DisplayUtils.dpToPx(context, 375f)
                    mHeight = DisplayUtils.dpToPx(context, 483f)
                    contentView = couponView
                }
                // Calling show() opens the share UI, and the outcome comes back only through the
                // two callbacks below.
                ShareManager.share(context, poster, object : ShareResultCallBack {
                    override fun onShareFailed(throwable: Throwable, extra: Any?) {
                        listener?.onError(throwable, extra)
                        ForwardResultHelper.dispatchError(throwable, extra)
                    }

                    override fun onShareSuccess(channel: Int, extra: Any?) {
                        // linkType and sharePattern are fixed values. id falls back to an empty
                        // string when no coupon id was given. shareT is the request start time,
                        // not the moment of sharing.
                        val result = XCouponPosterResult().apply {
                            this.linkUrl = coupon?.linkInfo?.linkUrl ?: ""
                            this.linkType = 1
                            this.shareT = shareTime
                            this.sharePattern = 4
                            this.channel = channel
                            this.id = option.couponId ?: ""
                            this.data = coupon
                            this.extra = option.extra
                        }
                        listener?.onSuccess(4, result)
                        ForwardResultHelper.dispatchResult(4, result)
                    }
                }).show()
            }
        }
        // The dialog is always created but shown only when isShowError is set; both observer
        // callbacks dismiss it.
        val loadingDialog = LoadingDialog(context)
        if (option.isShowError) {
            loadingDialog.show()
        }
        // A single timestamp ties the request and the result together. For example, a request at
        // 1000 ms yields t=1000 in the header, createTime=1000 in the envelope and shareT=1000 in
        // the result.
        val time = System.currentTimeMillis()
        val headExtra: HashMap<String, Any> = hashMapOf(
                "t" to time
        )
        val share = NormalShare().apply {
            envContext = EnvContext().apply {
                createTime = time
            }
            carrierContext = CarrierContext().apply {
                // Only the h5POSTER carrier is requested, together with a default PosterInfo.
                carrierElements = arrayListOf("h5POSTER")
                posterInfo = PosterInfo()
            }
            contentContext = ContentContext().apply {
                contentType = "COUPON"
                contentId = option.couponId
                // Each extra is added only when its option value is non-empty, so null and empty
                // strings are left out. TextUtils.isEmpty is true for null, so the !! after each
                // check cannot throw.
                contentExtra = HashMap<String, Any>().apply {
                    if (!TextUtils.isEmpty(option.soulMessageId)) {
                        put("soulMessageId", option.soulMessageId!!)
                    }
                    if (!TextUtils.isEmpty(option.shareId)) {
                        put("couponShareId", option.shareId!!)
                    }
                    // The coupon id is sent twice: as contentId and again here under couponsId.
                    if (!TextUtils.isEmpty(option.couponId)) {
                        put("couponsId", option.couponId!!)
                    }
                }
            }
        }
        ForwardModel.requestShareInfo(share, headExtra)
                .subscribe(object : MXNetObserver(context) {
                    // A toast appears only when isShowError is set. The flow then continues with a
                    // null coupon, so the share UI still opens.
                    override fun onError(e: MXNetException) {
                        loadingDialog.dismiss()
                        if (option.isShowError) {
                            ToastUtils.getInstance().showToast(e.message, Toast.LENGTH_SHORT, 0)
                        }
                        couponListener.onResult(time, null)
                    }

                    override fun onNext(data: Any) {
                        // The payload is cast to JsonObject, and Gson then maps it onto Coupon by
                        // field name.
                        val result = data as JsonObject
                        loadingDialog.dismiss()
                        val info = Gson().fromJson(result, Coupon::class.java)
                        couponListener.onResult(time, info)
                    }
                })

    }
}
