package com.bridalix.x.home.protocol

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.core.util.Consumer
import cn.altavik.android.rudolph.IRouteService
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs
import com.bridalix.x.home.protocol.listener.MaterialProtocolAgreeListener

/**
 * @desc：首页服务
 */
interface IHomeService : IRouteService {
    /**
     * 显示素材弹窗
     */
    fun showMaterialDialog(
        activity: Context?,
        liveNo: String?, liveName: String?,
        activityId: String?, productId: String?, pageName: String?,
        resultCallBack: IForwardMaterial?
    )

    /**
     * 获取MarkPageArgs
     */
    fun getMarkPageArgs(activity: Activity): MarkPageArgs?

    /**
     * 判断首页直播间是否打开
     */
    fun isHomeLiveActivityOpen(): Boolean

    /**
     * 判断页面是否为首页直播间
     */
    fun isHomeLiveActivity(activity: Activity): Boolean

    /**
     * 显示素材发布协议弹窗，结果交给 listener
     */
    fun showMaterialProtocolDialog(listener: MaterialProtocolAgreeListener)

    /**
     * 保存图片/视频引导弹窗
     */
    fun showSaveMediaGuide(activity: Activity): Dialog

    /**
     * 保存图片/视频并复制文案引导弹窗
     */
    fun showSaveMediaAndCopyTextGuide(activity: Activity): Dialog

    /**
     * 复制文案引导弹窗
     */
    fun showTextCopyGuide(activity: Activity): Dialog

    /**
     * 复制链接引导弹窗，确认时把“不再提示”的选择交给 consumer
     */
    fun showLinkCopyGuide(activity: Activity, consumer: Consumer<Boolean>?): Dialog
}
