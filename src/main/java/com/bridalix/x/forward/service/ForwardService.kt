/*
 * Entry point for sharing and poster work. Apart from openLiveMaterial, each method taking a
 * Context does nothing when it is null, so its callback is never called. Otherwise it passes ids,
 * a height, a mode number and a wrapper around the caller's callback to ForwardHelper. The two
 * link getters instead show a LoadingDialog and subscribe a ForwardModel request, handing the
 * dialog and the request time to the observer. init registers a Flutter delegate that shares a
 * product poster, then posts an EventBus event and tracks a ShareEvent. The poster mode is kept
 * both in the backend config and in app settings.
 */
package com.bridalix.x.forward.service

import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.option.activity.XActivityPathOption
import com.bridalix.x.forward.protocol.option.product.XProductPathOption
import com.bridalix.x.forward.protocol.result.activity.XActivityPathResult
import com.bridalix.x.forward.protocol.result.product.XProductPathResult
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.share.protocol.ShareServiceRouter
import com.bridalix.flutter.runtime.protocol.event.ForwardPosterEvent
import com.bridalix.flutter.runtime.protocol.impl.ForwardDelegate
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter
import com.bridalix.x.forward.helper.ForwardHelper
import com.bridalix.x.forward.model.ForwardModel
import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.forward.protocol.IForwardResult
import com.bridalix.x.forward.protocol.IForwardService
import com.bridalix.x.forward.protocol.IMaterialResultCallBack
import com.bridalix.x.forward.protocol.ImagePathCallBack
import com.bridalix.x.forward.protocol.LinkUrlCallBack
import com.bridalix.x.forward.protocol.entity.ForwardResult
import com.bridalix.x.forward.protocol.entity.ForwardSetting
import com.bridalix.x.forward.protocol.listener.OnPosterModeListener
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.bridalix.x.forward.protocol.interf.PageSource
import com.bridalix.x.home.protocol.HomeServiceRouter

import org.greenrobot.eventbus.EventBus

/**
 * 分享服务
 */
@Route("/forward/service")
@Export
class ForwardService : IForwardService {

    /**
     * Registers the Flutter forward delegate; the bundle is ignored whether null or not.
     */
    override fun init(bundle: Bundle?) {
        // Runs on every init call, and each call builds and sets a fresh delegate object.
        initFlutterForward()
    }

    /**
     *先获取到商品数据，然后进行生成海报图
     */
    override fun showProductPoster(context: Context?, height: Int, isShowError: Boolean, frameLayout: FrameLayout, productId: String?, liveNo: String?, materialId: String?, posterCallBack: ImagePathCallBack?) {
        if (context != null) {
            // Mode value 3 is passed together with the caller's non-null layout and height, while
            // forwardProduct calls the same helper with 4, height 0 and no layout.
            // ProductViewCallBack wraps posterCallBack together with productId.
            ForwardHelper.getProduct(context, height, isShowError, frameLayout, productId, liveNo,
                3, 0, materialId, ForwardHelper.ProductViewCallBack(posterCallBack, productId)
            )
        }
    }

    /**
     * 打开素材弹窗
     */
    override fun openLiveMaterial(activity: Context?, liveNo: String?, liveName: String?, liveProductStatus: String?, activityId: String?, productId: String?, pageSource: PageSource, resultCallBack: IMaterialResultCallBack?) {
        // A null activity is not checked here and reaches the home service unchanged. From
        // pageSource only pageName is passed, never its id, and the result callback is wrapped in
        // MaterialDialogCallBack.
        HomeServiceRouter.getService().showMaterialDialog(activity, liveNo, liveName, activityId, productId, pageSource.pageName, ForwardHelper.MaterialDialogCallBack(resultCallBack))
    }

    /**
     * 先获取到直播间数据，然后进行生成海报图
     */
    override fun showActivityPoster(context: Context?, viewHeight: Int, isShowError: Boolean, frameLayout: FrameLayout?, activityId: String?, liveNo: String?, posterCallBack: ImagePathCallBack?) {
        if (context != null) {
            // Uses the same helper and mode 3 as the product poster path, but frameLayout may be
            // null here and no material id is passed.
            ForwardHelper.getActivityInfo(context, viewHeight, isShowError, frameLayout, activityId, liveNo, 3, ForwardHelper.ActivityViewCallBack(posterCallBack, activityId))
        }
    }

    /**
     * 分享活动
     */
    override fun forwardActivity(context: Context?, isShowError: Boolean, activityId: String?, liveNo: String?, result: IForwardResult?) {
        if (context != null) {
            // Height 0, no layout and mode 4, as in forwardProduct; the outcome reaches result
            // through ActivityDialogResultCallBack.
            ForwardHelper.getActivityInfo(context, 0, isShowError, null, activityId, liveNo, 4, ForwardHelper.ActivityDialogResultCallBack(result))
        }
    }

    /**
     * 分享商品
     * @param context
     * @param isShowError 是否需要处理取数据的classErrorCode，只在取完数据进行分享时需要，其他的情况下不需要处理，直接进行转发即可
     * @param productId 商品id
     * @param liveNo 直播间编号
     * @param result 转发链接回调
     */
    override fun forwardProduct(context: Context?, isShowError: Boolean, productId: String?, liveNo: String?, result: IForwardResult?) {
        if (context != null) {
            ForwardHelper.getProduct(context, 0, isShowError, null, productId, liveNo,
                4, 0, "", ForwardHelper.ProductDialogResultCallBack(result)
            )
        }
    }

    /**
     * 获取活动链接，只获取，不会直接分享
     */
    override fun getActivityLink(context: Context?, activityId: String?, linkUrlCallBack: LinkUrlCallBack) {
        if (context != null) {
            // The dialog is shown here but never closed by this method. It goes to the observer
            // along with the callback, so after this point only the observer holds it.
            val loadingDialog = LoadingDialog(context)
            loadingDialog.show()
            // One timestamp goes to both the request and the observer, so the two work with the
            // same time value.
            val time = System.currentTimeMillis()
            // No MXNetTransformer is composed here, unlike the poster-mode requests at the end of
            // this class.
            ForwardModel.getActivityInfo(activityId, time).subscribe(ForwardHelper.ActivityInfoLinkObserver(loadingDialog, linkUrlCallBack, time))
        }
    }

    /**
     * 分享商品海报图
     */
    override fun forwardProductPoster(context: Context?, productId: String?, liveNo: String?, sharePosterType: Int, result: IForwardResult?) {
        // A null context skips the call; isShowError is always true and sharePosterType
        // fills the second numeric slot.
        if (context != null) {
            // ProductPosterCallBack receives productId alongside result.
            ForwardHelper.getProduct(context, 0, true, null, productId, liveNo,
                1, sharePosterType, "",
                ForwardHelper.ProductPosterCallBack(result, productId)
            )
        }
    }

    /**
     * 分享优惠券信息
     */
    override fun forwardCoupon(context: Context?, couponId: String?, shareId: String?, result: IForwardResult?) {
        if (context != null) {
            // The layout slot is always null from here, even though CouponParams carries a
            // frameLayout.
            ForwardHelper.getCouponInfo(context, null, couponId, shareId, ForwardHelper.CouponResultCallBack(result))
        }
    }

    /**
     * 分享会场
     */
    override fun forwardShare(context: Context?, shareOnlyId: String?, shareType: String?, result: IForwardResult?) {
        if (context != null) {
            // shareOnlyId goes both into the request and into MeetingResultCallBack, and the
            // layout slot is null as it is for coupons.
            ForwardHelper.getApollo(context, null, shareOnlyId, shareType, ForwardHelper.MeetingResultCallBack(shareOnlyId, result))
        }
    }

    /**
     * 获取商品链接，只获取，不会直接分享
     */
    override fun getProductLink(context: Context?, liveNo: String?, productId: String?, materialId: String?, linkUrlCallBack: LinkUrlCallBack) {
        if (context != null) {
            // This follows the same flow as getActivityLink: the dialog is shown, one timestamp
            // serves both request and observer, and the dialog is handed to ProductLinkObserver.
            val loadingDialog = LoadingDialog(context)
            loadingDialog.show()
            val time = System.currentTimeMillis()
            // liveNo and materialId reach the request as given, including when they are null.
            ForwardModel.getProductInfo(productId, liveNo, time, materialId).subscribe(ForwardHelper.ProductLinkObserver(loadingDialog, linkUrlCallBack, time))
        }
    }

    /**
     * 商品海报图路径
     */
    override fun getProductPath(context: Context?, option: XProductPathOption, listener: OnForwardListener<XProductPathResult>?) {
        if (context != null) {
            // Channel 2 binds the poster into the option's layout and reports the saved file.
            ForwardHelper.getProduct(context, 0, option.isShowError, option.frameLayout, option.productId, option.liveNo,
                2, 0, option.materialId, ForwardHelper.ProductPathCallBack(option, listener))
        }
    }

    /**
     * 活动海报图路径
     */
    override fun getActivityPath(context: Context?, option: XActivityPathOption, listener: OnForwardListener<XActivityPathResult>?) {
        if (context != null) {
            // Uses mode 2 as in getProductPath. Height is fixed at 0, and the ids, layout and
            // isShowError all come from the option.
            ForwardHelper.getActivityInfo(context, 0, option.isShowError, option.frameLayout, option.activityId, option.liveNo,
                2, ForwardHelper.ActivityPathCallBack(option, listener))
        }
    }

    /**
     * 分发数据
     */
    override fun dispatchData(id: String?, type: Int, data: Any?) {
        // The arguments pass through unchanged; nothing here checks type or data.
        ForwardHelper.reportTrack(id, type, data)
    }

    /**
     * Posters are drawn into the caller's layout, so there is nothing held here to take down.
     */
    override fun dismissPoster() {
    }

    /**
     * 注册Flutter转发代理
     */
    fun initFlutterForward() {
        // The delegate's one override, purchaseProduct, turns a Flutter request into a product
        // poster share.
        MXFlutterRuntimeRouter.getRuntime().setForwardDelegate(object : ForwardDelegate {
            override fun purchaseProduct(context: Context, productId: String?, requestCode: Int) {
                // Calls through ForwardServiceRouter rather than this instance, passing an empty
                // liveNo and sharePosterType 2.
                ForwardServiceRouter.getService().forwardProductPoster(context, productId, "", 2, object : IForwardResult {
                    // For each result this first posts ForwardPosterEvent with the success flag
                    // and position, then tracks a ShareEvent. Both steps run whether or not
                    // isSuccess is true.
                    override fun onForwardResult(forwardResult: ForwardResult) {
                        //通知转发海报结果
                        EventBus.getDefault().post(ForwardPosterEvent(forwardResult.isSuccess, forwardResult.position))

                        // Fields are chosen from the result. For example, sharePattern 2 gives
                        // shareMethod 链接 and 3 gives 海报. linkType 1 gives the H5 setting with
                        // linkUrl, while linkType 0 gives the mini-program setting with miniUrl.
                        val event = ShareEvent(context)
                        //分享平台页面名字
                        event.pageName = "新B引导"
                        //分享平台页面分段
                        event.pageDesc = "第三步"
                        //分享平台页面信息
                        event.shareType = "商品"
                        //分享方式
                        event.shareMethod = if (forwardResult.sharePattern == 2) "链接" else "海报"
                        //分享设置
                        event.shareSetting = if (forwardResult.linkType == 1) "示例商城H5" else "示例商城小程序"
                        //分享渠道
                        event.shareChannel = ShareServiceRouter.getShareService().getChannelName(forwardResult.position)
                        //分享内容
                        event.shareUrl = if (forwardResult.linkType == 1) forwardResult.linkUrl else forwardResult.miniUrl
                        //分享时间
                        event.shareTime = System.currentTimeMillis()
                        //商品id
                        event.productId = productId
                        // Tracked with the context that Flutter passed in, once all fields are
                        // set.
                        Mark.getInstance().track(context, event)
                    }
                })
            }
        })
    }

    override fun setPosterMode(mode: String, listener: OnPosterModeListener?) {
        // The backend receives a one-entry map; for example, mode "poster" is sent as
        // shareMode=poster.
        val hashMap = HashMap<String, String>()
        hashMap["shareMode"] = mode
        ForwardModel.api.modifyConfig(ForwardModel.getHeader(), hashMap)
            .compose(MXNetTransformer())
            .subscribe(object : MXNetObserver<Boolean>() {
                // saved only once the backend took it
                override fun onSuccess(data: Boolean?) {
                    // data is not inspected, so a success carrying false or null still saves and
                    // reports the mode.
                    XAppSettingsRouter.getAppSettings().setPosterMode(mode)
                    listener?.onMode(mode)
                }

                override fun onFailure(exception: MXNetException) {
                    // Settings are left untouched on failure, so a later queryPosterMode with
                    // useSaved still sees the old value.
                    listener?.onError(exception)
                }
            })
    }

    override fun queryPosterMode(useSaved: Boolean, defaultMode: String, listener: OnPosterModeListener?) {
        // Read once before any request and reused in onFailure, so a failure reports the value as
        // it was when the method was called.
        val saved = XAppSettingsRouter.getAppSettings().getPosterMode()
        // Returning here skips the network and leaves settings unchanged. With useSaved false the
        // backend is always asked, even when a mode is saved.
        if (useSaved && !saved.isNullOrEmpty()) {
            listener?.onMode(saved)
            return
        }
        ForwardModel.api.getConfig(ForwardModel.getHeader())
            .compose(MXNetTransformer())
            .subscribe(object : MXNetObserver<ForwardSetting>() {
                override fun onSuccess(data: ForwardSetting?) {
                    // A null response, a null type and an empty type all fall back to defaultMode,
                    // and that fallback is then stored too. For example, type "" with default "A"
                    // saves and reports "A".
                    val mode = data?.type.takeUnless { it.isNullOrEmpty() } ?: defaultMode
                    XAppSettingsRouter.getAppSettings().setPosterMode(mode)
                    listener?.onMode(mode)
                }

                // without an answer, the saved mode, else the default
                override fun onFailure(exception: MXNetException) {
                    // Nothing is written to settings on this path.
                    listener?.onMode(saved.takeUnless { it.isNullOrEmpty() } ?: defaultMode)
                }
            })
    }
}
