package com.bridalix.x.forward.service

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent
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
     * Nothing to set up; the bundle is ignored whether null or not.
     */
    override fun init(bundle: Bundle?) {
    }

    /**
     *先获取到商品数据，然后进行生成海报图
     */
    override fun showProductPoster(context: Context?, height: Int, isShowError: Boolean, frameLayout: FrameLayout, productId: String?, liveNo: String?, materialId: String?, posterCallBack: ImagePathCallBack?) {
        // With a null context nothing is requested and posterCallBack is never called; the same
        // holds for the other guarded methods.
        if (context != null) {
            // 3 and 0 fill the slots where forwardProduct passes 4 and 0 and forwardProductPoster
            // passes 1 and sharePosterType.
            ForwardHelper.getProduct(context, height, isShowError, frameLayout, productId, liveNo,
                3, 0, materialId, ForwardHelper.ProductViewCallBack(posterCallBack, productId)
            )
        }
    }

    /**
     * 打开素材弹窗
     */
    override fun openLiveMaterial(activity: Context?, liveNo: String?, liveName: String?, liveProductStatus: String?, activityId: String?, productId: String?, pageSource: PageSource, resultCallBack: IMaterialResultCallBack?) {
        // Sends pageSource.pageName rather than its id, so UNKNOWN reaches the dialog as an empty
        // name.
        HomeServiceRouter.getService().showMaterialDialog(activity, liveNo, liveName, activityId, productId, pageSource.pageName, ForwardHelper.MaterialDialogCallBack(resultCallBack))
    }

    /**
     * 先获取到直播间数据，然后进行生成海报图
     */
    override fun showActivityPoster(context: Context?, viewHeight: Int, isShowError: Boolean, frameLayout: FrameLayout?, activityId: String?, liveNo: String?, posterCallBack: ImagePathCallBack?) {
        if (context != null) {
            // frameLayout may be null here, unlike showProductPoster; 3 fills the slot where
            // forwardActivity passes 4.
            ForwardHelper.getActivityInfo(context, viewHeight, isShowError, frameLayout, activityId, liveNo, 3, ForwardHelper.ActivityViewCallBack(posterCallBack, activityId))
        }
    }

    /**
     * 分享活动
     */
    override fun forwardActivity(context: Context?, isShowError: Boolean, activityId: String?, liveNo: String?, result: IForwardResult?) {
        if (context != null) {
            // Height 0 and a null container; results go to ActivityDialogResultCallBack instead of
            // a poster callback.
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
            // Height 0, no container and an empty materialId; results go to
            // ProductDialogResultCallBack.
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
            // The dialog is shown before the request starts and is handed to ActivityInfoCallBack
            // along with the timestamp.
            val loadingDialog = LoadingDialog(context)
            loadingDialog.show()
            // One timestamp goes to both the request and the callback, so the callback sees the
            // value the request was built with.
            val time = System.currentTimeMillis()
            ForwardModel.getActivityInfo(activityId, time).subscribe(ForwardHelper.ActivityInfoLinkObserver(loadingDialog, linkUrlCallBack, time))
        }
    }

    /**
     * 分享商品海报图
     */
    override fun forwardProductPoster(context: Context?, productId: String?, liveNo: String?, sharePosterType: Int, result: IForwardResult?) {
        // context is passed on as given, even null; isShowError is always true and sharePosterType
        // fills the second numeric slot.
        ForwardHelper.getProduct(context!!, 0, true, null, productId, liveNo,
            1, sharePosterType, "",
            ForwardHelper.ProductPosterCallBack(result, productId)
        )
    }

    /**
     * 分享优惠券信息
     */
    override fun forwardCoupon(context: Context?, couponId: String?, shareId: String?, result: IForwardResult?) {
        if (context != null) {
            ForwardHelper.getCouponInfo(context, null, couponId, shareId, ForwardHelper.CouponResultCallBack(result))
        }
    }

    /**
     * 分享会场
     */
    override fun forwardShare(context: Context?, shareOnlyId: String?, shareType: String?, result: IForwardResult?) {
        if (context != null) {
            // shareOnlyId goes to both the request and MeetingResultCallBack.
            ForwardHelper.getApollo(context, null, shareOnlyId, shareType, ForwardHelper.MeetingResultCallBack(shareOnlyId, result))
        }
    }

    /**
     * 获取商品链接，只获取，不会直接分享
     */
    override fun getProductLink(context: Context?, liveNo: String?, productId: String?, materialId: String?, linkUrlCallBack: LinkUrlCallBack) {
        if (context != null) {
            val loadingDialog = LoadingDialog(context)
            loadingDialog.show()
            val time = System.currentTimeMillis()
            // Same flow as getActivityLink, with liveNo and materialId added to the request.
            ForwardModel.getProductInfo(productId, liveNo, time, materialId).subscribe(ForwardHelper.ProductLinkObserver(loadingDialog, linkUrlCallBack, time))
        }
    }

    /**
     * 分发数据
     */
    override fun dispatchData(id: String?, type: Int, data: Any?) {
        // id, type and data are passed to reportTrack unchanged.
        ForwardHelper.reportTrack(id, type, data)
    }

    /**
     * Posters are drawn into the caller's layout, so there is nothing held here to take down.
     */
    override fun dismissPoster() {
    }

}
