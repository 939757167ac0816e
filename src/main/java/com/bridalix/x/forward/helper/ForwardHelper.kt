/*
 * Fetches content to forward (products, activities delivered as LiveInfo, conferences and coupons)
 * and turns each one into a share poster, a saved poster image, a scaled preview or a forward
 * dialog. Each get method stamps the current time in milliseconds, requests the content through
 * ForwardModel, dismisses its loading dialog and then branches on posterChannel, or on whether an
 * image layout was passed. Results return through IForwardDataCallBack, and the same time value is
 * passed to the request and to every callback for it. The @Route functions are router entry points
 * that post a forward track through reportTrack. The nested classes are ready-made callbacks that
 * adapt these results into ForwardResult, path results or tracks, or ignore them.
 */
package com.bridalix.x.forward.helper

import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.option.activity.XActivityPathOption
import com.bridalix.x.forward.protocol.option.product.XProductPathOption
import com.bridalix.x.forward.protocol.result.activity.XActivityPathResult
import com.bridalix.x.forward.protocol.result.product.XProductPathResult
import android.content.Context
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.velvovio.ui.interf.PosterView
import com.velvovio.ui.interf.SingleImageCallBack
import com.velvovio.ui.util.AKUUtils
import com.velvovio.ui.util.ScaleCallBack
import com.velvovio.ui.util.ScaleUtils
import com.velvovio.ui.xd.view.ConferenceView
import com.velvovio.ui.xd.view.CouponView
import com.velvovio.ui.xd.view.LiveView
import com.velvovio.ui.xd.view.ProductView
import com.bridalix.arch.apollo.IXApollo
import com.bridalix.arch.apollo.XApollo
import com.bridalix.arch.apollo.entity.ApolloBean
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.share.manger.ShareManager
import com.bridalix.arch.share.protocol.ShareServiceRouter
import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import com.bridalix.arch.share.protocol.entity.SharePoster
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.x.event.protocol.XEvent
import com.bridalix.x.event.protocol.XEventServiceRouter
import com.bridalix.x.forward.ForwardDialogFragment
import com.bridalix.x.forward.model.ForwardModel
import com.bridalix.x.forward.protocol.IForwardDataCallBack
import com.bridalix.x.forward.protocol.IForwardResult
import com.bridalix.x.forward.protocol.IMaterialResultCallBack
import com.bridalix.x.forward.protocol.ImagePathCallBack
import com.bridalix.x.forward.protocol.LinkUrlCallBack
import com.bridalix.x.forward.protocol.entity.BaseShareLink
import com.bridalix.x.forward.protocol.entity.ConferenceInfo
import com.bridalix.x.forward.protocol.entity.Coupon
import com.bridalix.x.forward.protocol.entity.ForwardResult
import com.bridalix.x.forward.protocol.entity.ForwardTrack
import com.bridalix.x.forward.protocol.entity.LiveInfo
import com.bridalix.x.forward.protocol.entity.ProductInfo
import com.bridalix.x.forward.utils.TrackLinkUtils
import com.bridalix.x.home.protocol.IForwardMaterial
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Holds no fields, so calls share no state; each call creates its own dialog, time stamp and
 * poster view.
 */
object ForwardHelper {

    // Reports the forward track of the shared live, product or conference content
    fun reportTrack(id: String?, type: Int, data: Any?) {
        // Any other data type, including the null shareInfo sent after a failed request, leaves
        // sharePattern empty and baseShareLink null. The track then gets a null requestId and
        // scene and an entryType of 2.
        var sharePattern = ""
        var baseShareLink: BaseShareLink? = null
        // The content code follows the runtime type: LiveInfo gives "3", ProductInfo "6" and
        // ConferenceInfo "2". Coupon has no branch and falls through to the empty case.
        if (data is LiveInfo) {
            sharePattern = "3"
            baseShareLink = data.linkInfo
        } else if (data is ProductInfo) {
            sharePattern = "6"
            baseShareLink = data.linkInfo
        } else if (data is ConferenceInfo) {
            sharePattern = "2"
            baseShareLink = data.linkInfo
        }
        val track = ForwardTrack()
        track.requestId = baseShareLink?.requestId
        // A linkType of exactly "H5" selects the web link as the scene and entryType 1. Any other
        // value, or a missing link, selects miniLinkUrl and entryType 2.
        track.scene =
            if (baseShareLink?.linkType == "H5") baseShareLink?.linkUrl else baseShareLink?.miniLinkUrl
        track.repostFormType = type
        track.entryType = if (baseShareLink?.linkType == "H5") 1 else 2
        val extraMap = ForwardTrack.ExtraMap()
        extraMap.contentId = id
        extraMap.contentType = sharePattern
        // The share title and description are copied only for type 3. Every caller in this file
        // passes 1, so these fields stay unset when called from here.
        if (type == 3) {
            extraMap.repostTitle = baseShareLink?.urlShareTitle
            extraMap.repostDesc = baseShareLink?.urlShareDesc
        }
        track.extraMap = extraMap
        TrackLinkUtils.confirmForwardTrack(track)
    }

    /**
     * Requests a conference for shareOnlyId and shareType. With no imgLayout it opens the share
     * dialog; with one, it binds the poster into that layout and reports the saved image path.
     * bean may be null, in which case no image suffix is applied.
     */
    private fun getConferenceInfo(
        context: Context, imgLayout: FrameLayout?, shareOnlyId: String?, shareType: String?,
        bean: ApolloBean?, dataCallBack: IForwardDataCallBack?
    ) {
        val dialog = LoadingDialog(context)
        // The loading dialog is shown only when a layout is given, but both outcomes dismiss it.
        if (imgLayout != null) dialog.show()
        // The same stamp is sent as query parameter "t" and is passed to every callback, whether
        // the request succeeds or fails.
        val time = System.currentTimeMillis()
        val hashMap = HashMap<String, Any?>()
        hashMap["t"] = time
        val body = HashMap<String, Any?>()
        body["shareOnlyId"] = shareOnlyId
        body["shareType"] = shareType
        // Only the time stamp goes in the query map; both share ids travel in the request body,
        // and the headers come from ForwardModel.
        ForwardModel.api.createConference(ForwardModel.getHeader(), body, hashMap).compose(MXNetTransformer())
            .subscribe(object : MXNetObserver<ConferenceInfo?>() {
                public override fun onSuccess(conferenceInfo: ConferenceInfo?) {
                    dialog.dismiss()
                    // A successful response with a null body ends here, and dataCallBack is never
                    // called.
                    if (conferenceInfo != null) {
                        // The Apollo suffix is appended only when the config exists and both the
                        // suffix and the floor image URL are non-empty. For example, "img.png"
                        // with suffix "_s" becomes "img.png_s".
                        if (bean?.common != null && !TextUtils.isEmpty(bean.common.forwardConferenceImageURLSuffix)
                            && !TextUtils.isEmpty(conferenceInfo.shareImageBaseInfo?.shareFloorImgUrl)) {
                            conferenceInfo.shareImageBaseInfo?.shareFloorImgUrl =
                                conferenceInfo.shareImageBaseInfo?.shareFloorImgUrl + bean.common.forwardConferenceImageURLSuffix
                        }
                        val conferenceView = ConferenceView(context)
                        // The share-dialog path uses a poster 483dp wide by 375dp high, converted
                        // to pixels for the current screen.
                        if (imgLayout == null) {
                            val sharePoster = SharePoster()
                            conferenceView.setForwardInfo(conferenceInfo)
                            sharePoster.posterHeight = DisplayUtils.dp2px(context, 375f)
                            sharePoster.posterWidth = DisplayUtils.dp2px(context, 483f)
                            sharePoster.posterView = conferenceView
                            ShareManager.create(context, sharePoster, object : ShareResultCallBack {
                                override fun onShareResult(isSuccess: Boolean, id: Int) {
                                    // No local file is produced on this path, so imagePath is
                                    // empty. isSuccess and the channel id come from the share
                                    // result.
                                    dataCallBack?.onPathResult("", isSuccess, id, time, conferenceInfo)
                                }
                            }).showShareDialog()
                        } else {
                            conferenceView.bindConference(conferenceInfo, imgLayout, object : SingleImageCallBack {
                                override fun onImageSelected(imagePath: String) {
                                    // The bound poster reports its saved image path. No share has
                                    // happened at this point, so isSuccess is false and the
                                    // channel is -1.
                                    dataCallBack?.onPathResult(imagePath, false, -1, time, conferenceInfo)
                                }
                            })
                        }
                    }
                }

                // This method always shows the toast on failure. It then reports a null shareInfo,
                // so reportTrack builds an empty track.
                public override fun onFailure(e: MXNetException) {
                    dialog.dismiss()
                    ToastUtils.getInstance().showToast(e.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                    dataCallBack?.onPathResult("", false, -1, time, null)
                }
            })
    }

    /**
     * posterChannel chooses the output: 1 opens the share dialog, 2 binds and returns an image
     * path, 3 scales a preview into imageLayout, and 4 opens ForwardDialogFragment. Any other
     * value only dismisses the dialog. isShowError controls both the loading dialog and the
     * failure toast.
     */
    fun getProduct(
        context: Context, viewHeight: Int, isShowError: Boolean, imageLayout: FrameLayout?,
        productId: String?, liveNo: String?, posterChannel: Int,
        sharePosterType: Int, materialId: String?, dataCallBack: IForwardDataCallBack?
    ) {
        val dialog = LoadingDialog(context)
        // The dialog is shown only when isShowError is true, but it is dismissed in both outcomes
        // either way.
        if (isShowError) dialog.show()
        val time = System.currentTimeMillis()
        ForwardModel.getProductInfo(productId, liveNo, time, materialId)
            .subscribe(object : MXNetObserver<ProductInfo?>() {
                override fun onSuccess(productInfo: ProductInfo?) {
                    dialog.dismiss()
                    if (productInfo != null) {
                        // Channel 1 shares a product poster 800dp wide by 375dp high through the
                        // share dialog.
                        if (posterChannel == 1) {
                            val productView = ProductView(context)
                            val sharePoster = SharePoster()
                            productView.setForwardInfo(productInfo)
                            sharePoster.posterHeight = DisplayUtils.dp2px(context, 375f)
                            sharePoster.posterWidth = DisplayUtils.dp2px(context, 800f)
                            sharePoster.posterView = productView
                            // A sharePosterType of 0 or less keeps the SharePoster's default
                            // template.
                            if (sharePosterType > 0) sharePoster.posterTemplate = sharePosterType
                            ShareManager.create(context, sharePoster, object : ShareResultCallBack {
                                override fun onShareResult(isSuccess: Boolean, id: Int) {
                                    dataCallBack?.onPathResult("", isSuccess, id, time, productInfo)
                                }
                            }).showShareDialog()
                        } else if (posterChannel == 2) {
                            val productView = ProductView(context)
                            // imageLayout is passed through even when it is null; the saved image
                            // path is reported with isSuccess false and channel -1.
                            productView.bindProduct(productInfo, imageLayout, object : SingleImageCallBack {
                                override fun onImageSelected(imagePath: String) {
                                    dataCallBack?.onPathResult(imagePath, false, -1, time, productInfo)
                                }
                            })
                        } else if (posterChannel == 3) {
                            val productView = ProductView(context)
                            // Channel 3 does nothing when imageLayout is null. Otherwise the
                            // product is bound without an image callback, and its layout is scaled
                            // from the 375 by 800 base to viewHeight.
                            if (imageLayout != null) {
                                productView.bindProduct(productInfo, imageLayout, null)
                                ScaleUtils.scaleImageLayout(imageLayout, productView.dataBinding.xProductCl, 375f, 800f, viewHeight.toFloat(), object : ScaleCallBack {
                                    override fun onScaleChanged(width: Float, radio: Float) {
                                        // The scaled width is truncated to an Int (281.9 becomes
                                        // 281), and the view itself is returned through
                                        // onPosterResult, not onPathResult.
                                        dataCallBack?.onPosterResult(productView, width.toInt(), false, -1, time, productInfo)
                                    }
                                })
                            }
                        } else if (posterChannel == 4) {
                            // Channel 4 serializes the whole ProductInfo with Gson and hands it to
                            // the fragment as a JSON string in shareSource. The fragment's outcome
                            // arrives through onForwardResult.
                            val jsonElement = JsonParser().parse(Gson().toJson(productInfo))
                            val resultCallBack = object : IForwardResult {
                                override fun onForwardResult(forwardResult: ForwardResult) {
                                    dataCallBack?.onForwardResult(forwardResult, productInfo)
                                }
                            }
                            val fragment = ForwardDialogFragment()
                            fragment.forwardType = liveNo
                            fragment.liveId = ""
                            fragment.productId = productId
                            fragment.shareSource = jsonElement.toString()
                            // shareType receives the request time stamp, not a share type code.
                            fragment.shareType = time
                            // fragmentType is 1 for products and 2 for activities, as set in
                            // getActivityInfo. activityId is set to an empty string for products.
                            fragment.fragmentType = 1
                            fragment.forwardResultListener = resultCallBack
                            // Channel 4 requires the context to be a FragmentActivity.
                            val activity = context as FragmentActivity
                            // FragmentManager rejects a show() once its state is saved, so the
                            // dialog is skipped in that case and when the activity is ending. When
                            // it is skipped, dataCallBack receives nothing.
                            if (activity.isDestroyed || activity.isFinishing || activity.supportFragmentManager.isStateSaved) {
                                return
                            }
                            fragment.show(activity.supportFragmentManager, "")
                        }
                    }
                }

                override fun onFailure(e: MXNetException) {
                    dialog.dismiss()
                    // A silent caller passes isShowError false and still receives the failure
                    // callback with null data.
                    if (isShowError) {
                        ToastUtils.getInstance().showToast(e.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                    }
                    dataCallBack?.onPathResult("", false, -1, time, null)
                }
            })
    }

    /**
     * Router entry point that always takes channel 4 (the forward dialog), shows errors, passes no
     * layout and uses a height of 0. The sharePosterType argument is not used on this path.
     */
    @Route("/forward/product")
    @JvmStatic
    fun forwardProduct(
        @Extra context: Context?, @Extra productId: String?,
        @Extra liveNo: String?, @Extra materialId: String?
    ) {
        if (context != null) {
            getProduct(context, 0, true, null, productId, liveNo, 4, 0, materialId,
                object : IForwardDataCallBack {
                    override fun onPathResult(imagePath: String?, isSuccess: Boolean, shareChannel: Int, time: Long, shareInfo: Any?) {
                        // Every onPathResult call posts a type 1 track for this productId, using
                        // whatever shareInfo arrives, which may be null.
                        reportTrack(productId, 1, shareInfo)
                    }
                })
        }
    }

    /**
     * Mirrors getProduct for activities, delivered as LiveInfo. The poster is 536dp wide instead
     * of 800dp, and there is no material id or poster template.
     */
    fun getActivityInfo(
        context: Context, viewHeight: Int, isShowError: Boolean, imageLayout: FrameLayout?,
        activityId: String?, liveNo: String?, posterChannel: Int, dataCallBack: IForwardDataCallBack?
    ) {
        val dialog = LoadingDialog(context)
        if (isShowError) dialog.show()
        val time = System.currentTimeMillis()
        ForwardModel.getActivityInfo(activityId, time)
            .subscribe(object : MXNetObserver<LiveInfo?>() {
                override fun onSuccess(liveInfo: LiveInfo?) {
                    dialog.dismiss()
                    if (liveInfo != null) {
                        // Channel 1 shares a 536dp by 375dp live poster through the share dialog.
                        if (posterChannel == 1) {
                            val liveView = LiveView(context)
                            val sharePoster = SharePoster()
                            liveView.setForwardInfo(liveInfo)
                            sharePoster.posterHeight = DisplayUtils.dp2px(context, 375f)
                            sharePoster.posterWidth = DisplayUtils.dp2px(context, 536f)
                            sharePoster.posterView = liveView
                            ShareManager.create(context, sharePoster, object : ShareResultCallBack {
                                override fun onShareResult(isSuccess: Boolean, id: Int) {
                                    dataCallBack?.onPathResult("", isSuccess, id, time, liveInfo)
                                }
                            }).showShareDialog()
                        } else if (posterChannel == 2) {
                            val liveView = LiveView(context)
                            liveView.bindLive(liveInfo, imageLayout, object : SingleImageCallBack {
                                override fun onImageSelected(imagePath: String) {
                                    dataCallBack?.onPathResult(imagePath, false, -1, time, liveInfo)
                                }
                            })
                        } else if (posterChannel == 3) {
                            val liveView = LiveView(context)
                            // As with products, channel 3 needs a non-null imageLayout. It scales
                            // the live layout from the 375 by 536 base to viewHeight.
                            if (imageLayout != null) {
                                liveView.bindLive(liveInfo, imageLayout, null)
                                ScaleUtils.scaleImageLayout(imageLayout, liveView.dataBinding.xLiveCl, 375f, 536f, viewHeight.toFloat(), object : ScaleCallBack {
                                    override fun onScaleChanged(width: Float, radio: Float) {
                                        dataCallBack?.onPosterResult(liveView, width.toInt(), false, -1, time, liveInfo)
                                    }
                                })
                            }
                        } else if (posterChannel == 4) {
                            // The LiveInfo is sent to the fragment as JSON, and activityId is
                            // passed as the fragment's liveId.
                            val jsonElement = JsonParser().parse(Gson().toJson(liveInfo))
                            val resultCallBack = object : IForwardResult {
                                override fun onForwardResult(forwardResult: ForwardResult) {
                                    dataCallBack?.onForwardResult(forwardResult, liveInfo)
                                }
                            }
                            val fragment = ForwardDialogFragment()
                            fragment.forwardType = liveNo
                            fragment.liveId = activityId
                            fragment.productId = ""
                            fragment.shareSource = jsonElement.toString()
                            fragment.shareType = time
                            // fragmentType 2 marks an activity forward, and productId is left
                            // empty.
                            fragment.fragmentType = 2
                            fragment.forwardResultListener = resultCallBack
                            val activity = context as FragmentActivity
                            // Skipping the show here means dataCallBack gets no result for this
                            // request.
                            if (activity.isDestroyed || activity.isFinishing || activity.supportFragmentManager.isStateSaved) {
                                return
                            }
                            fragment.show(activity.supportFragmentManager, "")
                        }
                    }
                }

                override fun onFailure(e: MXNetException) {
                    dialog.dismiss()
                    if (isShowError) {
                        ToastUtils.getInstance().showToast(e.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                    }
                    dataCallBack?.onPathResult("", false, -1, time, null)
                }
            })
    }

    /**
     * Router entry point for activities. Like forwardProduct, it uses channel 4 with errors shown
     * and posts a type 1 track keyed by activityId.
     */
    @Route("/forward/activity")
    @JvmStatic
    fun forwardActivity(
        @Extra context: Context?, @Extra activityId: String?,
        @Extra liveNo: String?
    ) {
        if (context != null) {
            getActivityInfo(context, 0, true, null, activityId, liveNo,
                4, object : IForwardDataCallBack {
                    override fun onPathResult(imagePath: String?, isSuccess: Boolean, shareChannel: Int, time: Long, shareInfo: Any?) {
                        reportTrack(activityId, 1, shareInfo)
                    }
                })
        }
    }

    /**
     * Requests a coupon and, like the conference flow, chooses the share dialog when imgLayout is
     * null or binding into imgLayout otherwise. A failed request always shows a toast.
     */
    fun getCouponInfo(context: Context, imgLayout: FrameLayout?,
                      couponId: String?, shareId: String?, dataCallBack: IForwardDataCallBack?) {
        val dialog = LoadingDialog(context)
        val time = System.currentTimeMillis()
        // Unlike the conference request, both coupon ids and the time stamp go in the query map,
        // and there is no body.
        val hashMap = HashMap<String, Any?>()
        hashMap["couponId"] = couponId
        hashMap["shareId"] = shareId
        hashMap["t"] = time
        ForwardModel.api.getCoupon(ForwardModel.getHeader(), hashMap).compose(MXNetTransformer()).subscribe(object : MXNetObserver<Coupon?>() {
            override fun onFailure(e: MXNetException) {
                dialog.dismiss()
                ToastUtils.getInstance().showToast(e.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                dataCallBack?.onPathResult("", false, -1, time, null)
            }

            override fun onSuccess(coupon: Coupon?) {
                dialog.dismiss()
                // A null coupon on success produces no callback.
                if (coupon != null) {
                    val couponView = CouponView(context)
                    // The share-dialog path uses a 483dp by 375dp coupon poster, the same size as
                    // the conference poster.
                    if (imgLayout == null) {
                        val sharePoster = SharePoster()
                        couponView.setForwardInfo(coupon)
                        sharePoster.posterHeight = DisplayUtils.dp2px(context, 375f)
                        sharePoster.posterWidth = DisplayUtils.dp2px(context, 483f)
                        sharePoster.posterView = couponView
                        ShareManager.create(context, sharePoster, object : ShareResultCallBack {
                            override fun onShareResult(isSuccess: Boolean, id: Int) {
                                dataCallBack?.onPathResult("", isSuccess, id, time, coupon)
                            }
                        }).showShareDialog()
                    } else {
                        couponView.bindCoupon(coupon, imgLayout, object : SingleImageCallBack {
                            override fun onImageSelected(imagePath: String) {
                                dataCallBack?.onPathResult(imagePath, false, -1, time, coupon)
                            }
                        })
                    }
                }
            }
        })
    }

    /**
     * Router entry point that always opens the share dialog, since it passes no layout. Only a
     * type of exactly 1 turns the outcome into an event; null and any other value send nothing.
     */
    @Route("/forward/coupon")
    @JvmStatic
    fun forwardCoupon(
        @Extra context: Context?, @Extra couponId: String?,
        @Extra shareId: String?, @Extra type: Int?
    ) {
        if (context != null) {
            getCouponInfo(context, null, couponId, shareId, object : IForwardDataCallBack {
                override fun onPathResult(imagePath: String?, isSuccess: Boolean, shareChannel: Int, time: Long, shareInfo: Any?) {
                    // The shareInfo check also drops the failure callback, whose shareInfo is
                    // null, so an event is sent only for a loaded coupon.
                    if (type == 1 && shareInfo is Coupon) {
                        // A LinkedHashMap keeps the keys in insertion order: forwardStatus (1 on
                        // success, 0 otherwise), share_channel, share_url (empty when there is no
                        // link) and share_t.
                        val map = LinkedHashMap<Any, Any>()
                        map["forwardStatus"] = if (isSuccess) 1 else 0
                        // The numeric channel id from the share result is turned into a channel
                        // name by the share service.
                        map["share_channel"] = ShareServiceRouter.getShareService().getChannelName(shareChannel)
                        map["share_url"] = shareInfo.linkInfo?.linkUrl ?: ""
                        map["share_t"] = time
                        XEventServiceRouter.getService().sendEvent(XEvent(2, "event.forward", map))
                    }
                }
            })
        }
    }

    /**
     * Router entry point for conferences. It goes through getApollo so that the image suffix from
     * the config can be applied, then posts a type 1 track keyed by shareOnlyId.
     */
    @JvmStatic
    @Route("/forward/meeting")
    fun forwardMeeting(@Extra context: Context?, @Extra shareOnlyId: String?,
                       @Extra shareType: String?) {
        if (context != null) {
            getApollo(context, null, shareOnlyId, shareType, object : IForwardDataCallBack {
                override fun onPathResult(imagePath: String?, isSuccess: Boolean, shareChannel: Int, time: Long, shareInfo: Any?) {
                    reportTrack(shareOnlyId,1, shareInfo)
                }
            })
        }
    }

    /**
     * Loads the Apollo config first and then requests the conference. A config error does not stop
     * the flow; the conference is still fetched, with a null bean and no image suffix.
     */
    fun getApollo(
        context: Context,
        mLayout: FrameLayout?,
        shareOnlyId: String?,
        shareType: String?,
        dataCallBack: IForwardDataCallBack?
    ) {
        XApollo.get(object : IXApollo.OnApolloResult {
            override fun onResult2(bean: ApolloBean?) {
                getConferenceInfo(context, mLayout, shareOnlyId, shareType, bean, dataCallBack)
            }

            override fun onError(e: Throwable) {
                getConferenceInfo(context, mLayout, shareOnlyId, shareType, null, dataCallBack)
            }
        })
    }

    /**
     * Passes the dialog's ForwardResult on to resultCallBack and drops the shareInfo.
     */
    class ProductDialogResultCallBack(private val resultCallBack: IForwardResult?) : IForwardDataCallBack {
        override fun onForwardResult(forwardResult: ForwardResult, shareInfo: Any?) {
            resultCallBack?.onForwardResult(forwardResult)
        }
    }

    /**
     * Converts a share-dialog outcome for a product into a ForwardResult and posts a track keyed
     * by productId.
     */
    class ProductPosterCallBack(private val resultCallBack: IForwardResult?,
                                private val productId: String?) : IForwardDataCallBack {
        override fun onPathResult(imagePath: String?, isSuccess: Boolean, shareChannel: Int, time: Long, shareInfo: Any?) {
            val result = ForwardResult()
            // When shareInfo is not a ProductInfo, such as the null sent on failure, an empty
            // ForwardResult is still delivered, followed by an empty track.
            if (shareInfo is ProductInfo) {
                result.linkUrl = shareInfo.linkInfo?.linkUrl
                result.miniUrl = shareInfo.linkInfo?.miniLinkUrl
                result.linkType = if ("H5" == shareInfo.linkInfo?.linkType) 1 else 2
                result.shareT = time
                result.sharePattern = 4
                result.isSuccess = isSuccess
                result.position = shareChannel
            }
            // The result is delivered before the track is posted.
            resultCallBack?.onForwardResult(result)
            reportTrack(productId, 1, shareInfo)
        }
    }

    /**
     * Posts a type 1 track with no content id, using only the shareInfo to choose the content
     * code.
     */
    class ProductPosterReportCallBack : IForwardDataCallBack {
        override fun onPathResult(imagePath: String?, isSuccess: Boolean, shareChannel: Int, time: Long, shareInfo: Any?) {
            val result = ForwardResult()
            if (shareInfo is ProductInfo) {
                result.linkUrl = shareInfo.linkInfo?.linkUrl
                result.miniUrl = shareInfo.linkInfo?.miniLinkUrl
                result.linkType = if ("H5" == shareInfo.linkInfo?.linkType) 1 else 2
                result.shareT = time
                result.sharePattern = 4
                result.isSuccess = isSuccess
                result.position = shareChannel
            }
            reportTrack(null, 1, shareInfo)
        }
    }

    /**
     * Passes a scaled poster view to ImagePathCallBack along with the imagePath given to the
     * constructor. The success flag and channel are dropped.
     */
    class ProductViewCallBack(private val callBack: ImagePathCallBack?,
                              private val imagePath: String?) : IForwardDataCallBack {
        override fun onPosterResult(view: PosterView?, viewWidth: Int, isSuccess: Boolean, shareChannel: Int, time: Long, data: Any?) {
            callBack?.onImagePath(view, viewWidth, this.imagePath, time, data)
        }
    }

    /**
     * Ignores path results, for callers that need no outcome.
     */
    class ProductViewPathCallBack : IForwardDataCallBack {
        override fun onPathResult(imagePath: String?, isSuccess: Boolean, shareChannel: Int, time: Long, shareInfo: Any?) {}
    }

    /**
     * Passes the activity dialog's ForwardResult on to resultCallBack and drops the shareInfo.
     */
    class ActivityDialogResultCallBack(private val resultCallBack: IForwardResult?) : IForwardDataCallBack {
        override fun onForwardResult(forwardResult: ForwardResult, shareInfo: Any?) {
            resultCallBack?.onForwardResult(forwardResult)
        }
    }

    /**
     * Handles an activity share outcome by posting a type 1 track with no content id.
     */
    class ActivityPosterCallBack : IForwardDataCallBack {
        override fun onPathResult(imagePath: String?, isSuccess: Boolean, shareChannel: Int, time: Long, shareInfo: Any?) {
            val result = ForwardResult()
            if (shareInfo is LiveInfo) {
                result.linkUrl = shareInfo.linkInfo?.linkUrl
                result.miniUrl = shareInfo.linkInfo?.miniLinkUrl
                result.linkType = if ("H5" == shareInfo.linkInfo?.linkType) 1 else 2
                result.shareT = time
                result.sharePattern = 4
                result.isSuccess = isSuccess
                result.position = shareChannel
            }
            reportTrack(null, 1, shareInfo)
        }
    }

    /**
     * The activity version of ProductViewCallBack: it forwards the view, its width, the
     * constructor imagePath and the time.
     */
    class ActivityViewCallBack(private val callBack: ImagePathCallBack?,
                               private val imagePath: String?) : IForwardDataCallBack {
        override fun onPosterResult(view: PosterView?, viewWidth: Int, isSuccess: Boolean, shareChannel: Int, time: Long, data: Any?) {
            callBack?.onImagePath(view, viewWidth, this.imagePath, time, data)
        }
    }

    /**
     * Ignores activity path results.
     */
    class ActivityViewPathCallBack : IForwardDataCallBack {
        override fun onPathResult(imagePath: String?, isSuccess: Boolean, shareChannel: Int, time: Long, shareInfo: Any?) {}
    }

    /**
     * Adapts the home module's IForwardMaterial result into IMaterialResultCallBack, keeping the
     * success flag and product id.
     */
    class MaterialDialogCallBack(private val callBack: IMaterialResultCallBack?) : IForwardMaterial {
        override fun onResult(isSuccess: Boolean, productId: String?) {
            callBack?.onMaterialResult(isSuccess, productId)
        }
    }

    /**
     * Ignores conference results.
     */
    class MeetingEmptyCallBack : IForwardDataCallBack {
        override fun onPathResult(imagePath: String?, isSuccess: Boolean, shareChannel: Int, time: Long, shareInfo: Any?) {}
    }

    /**
     * Posts a track keyed by contentId before building the ForwardResult. A shareInfo that is not
     * a ConferenceInfo still yields an empty result.
     */
    class MeetingResultCallBack(private val contentId: String?, private val resultCallBack: IForwardResult?) : IForwardDataCallBack {
        override fun onPathResult(imagePath: String?, isSuccess: Boolean, shareChannel: Int, time: Long, shareInfo: Any?) {
            reportTrack(contentId, 1, shareInfo)
            val result = ForwardResult()
            if (shareInfo is ConferenceInfo) {
                result.linkUrl = shareInfo.linkInfo?.linkUrl
                result.miniUrl = shareInfo.linkInfo?.miniLinkUrl
                result.linkType = if ("H5" == shareInfo.linkInfo?.linkType) 1 else 2
                result.shareT = time
                result.sharePattern = 4
                result.isSuccess = isSuccess
                result.position = shareChannel
            }
            resultCallBack?.onForwardResult(result)
        }
    }

    /**
     * Converts a coupon share outcome into a ForwardResult. Unlike the other adapters, linkType is
     * always 1, whatever link type the coupon carries.
     */
    class CouponResultCallBack(private val resultCallBack: IForwardResult?) : IForwardDataCallBack {
        override fun onPathResult(imagePath: String?, isSuccess: Boolean, shareChannel: Int, time: Long, shareInfo: Any?) {
            val result = ForwardResult()
            if (shareInfo is Coupon) {
                result.linkUrl = shareInfo.linkInfo?.linkUrl
                result.miniUrl = shareInfo.linkInfo?.miniLinkUrl
                result.linkType = 1
                result.shareT = time
                result.sharePattern = 4
                result.isSuccess = isSuccess
                result.position = shareChannel
            }
            resultCallBack?.onForwardResult(result)
        }
    }

    /**
     * Ignores coupon results.
     */
    class CouponEmptyCallBack : IForwardDataCallBack {
        override fun onPathResult(imagePath: String?, isSuccess: Boolean, shareChannel: Int, time: Long, shareInfo: Any?) {}
    }

    /**
     * Observer that reports only the formatted product link, the time and the data. On failure it
     * shows a toast and does not call callBack.
     */
    class ProductLinkObserver(private val dialog: LoadingDialog, private val callBack: LinkUrlCallBack?,
                              private val time: Long) : MXNetObserver<ProductInfo?>() {
        override fun onFailure(e: MXNetException) {
            dialog.dismiss()
            ToastUtils.getInstance().showToast(e.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
        }

        override fun onSuccess(productInfo: ProductInfo?) {
            dialog.dismiss()
            // A null productInfo or link still reaches callBack, with a null URL passed through
            // formatLinkUrl.
            callBack?.onLinkUrl(AKUUtils.formatLinkUrl(productInfo?.linkInfo?.linkUrl, 1), time, productInfo)
        }
    }

    /**
     * Activity version of ProductLinkObserver: on success it formats the live link and reports it;
     * on failure it only shows a toast.
     */
    class ActivityInfoLinkObserver(private val dialog: LoadingDialog,
                                   private val callBack: LinkUrlCallBack?,
                                   private val time: Long) : MXNetObserver<LiveInfo?>() {
        override fun onFailure(e: MXNetException) {
            dialog.dismiss()
            ToastUtils.getInstance().showToast(e.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
        }

        override fun onSuccess(liveInfo: LiveInfo?) {
            dialog.dismiss()
            callBack?.onLinkUrl(AKUUtils.formatLinkUrl(liveInfo?.linkInfo?.linkUrl, 1), time, liveInfo)
        }
    }

    /**
     * Hands the saved product poster to the listener; a failed request or an empty file is an error.
     */
    class ProductPathCallBack(private val option: XProductPathOption,
                              private val listener: OnForwardListener<XProductPathResult>?) : IForwardDataCallBack {
        override fun onPathResult(imagePath: String?, isSuccess: Boolean, shareChannel: Int, time: Long, shareInfo: Any?) {
            // TextUtils.isEmpty is true for both null and "", so any later use of imagePath sees a
            // non-empty path.
            if (shareInfo !is ProductInfo || TextUtils.isEmpty(imagePath)) {
                listener?.onError(IllegalStateException("product poster not built"), shareInfo)
                return
            }
            val result = XProductPathResult()
            // The check above returns for a null imagePath, so the non-null assertion cannot throw
            // here.
            result.posterPath = imagePath!!
            result.shareT = time
            result.data = shareInfo
            result.linkUrl = shareInfo.linkInfo?.linkUrl
            result.miniLinkUrl = shareInfo.linkInfo?.miniLinkUrl
            // A link type of exactly "H5" maps to 1; anything else, including a missing link, maps
            // to 2.
            result.linkType = if ("H5" == shareInfo.linkInfo?.linkType) 1 else 2
            result.extra = option.extra
            // The product result is delivered with code 2, while the activity result below uses 1.
            listener?.onSuccess(2, result)
        }
    }

    /**
     * Hands the saved activity poster to the listener; a failed request or an empty file is an
     * error.
     */
    class ActivityPathCallBack(private val option: XActivityPathOption,
                               private val listener: OnForwardListener<XActivityPathResult>?) : IForwardDataCallBack {
        override fun onPathResult(imagePath: String?, isSuccess: Boolean, shareChannel: Int, time: Long, shareInfo: Any?) {
            // Any shareInfo that is not a LiveInfo, including the null sent on failure, and any
            // empty path, reach onError with the original shareInfo.
            if (shareInfo !is LiveInfo || TextUtils.isEmpty(imagePath)) {
                listener?.onError(IllegalStateException("activity poster not built"), shareInfo)
                return
            }
            val result = XActivityPathResult()
            result.posterPath = imagePath!!
            result.shareT = time
            result.data = shareInfo
            result.linkUrl = shareInfo.linkInfo?.linkUrl
            result.miniLinkUrl = shareInfo.linkInfo?.miniLinkUrl
            // The same mapping as for products: "H5" gives 1 and everything else gives 2.
            result.linkType = if ("H5" == shareInfo.linkInfo?.linkType) 1 else 2
            result.extra = option.extra
            listener?.onSuccess(1, result)
        }
    }
}
