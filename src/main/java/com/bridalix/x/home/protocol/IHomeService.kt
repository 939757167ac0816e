package com.bridalix.x.home.protocol

import android.app.Activity
import android.content.Context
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
}
