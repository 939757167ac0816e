/*
 * Opens the release build of the shop's WeChat mini program. The app id, mini program user name
 * and shop id are all read from app settings each time the handler runs.
 */
package com.bridalix.x.router.define

import android.content.Context

import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlin.jvm.JvmStatic

object XWXMiniProgramRouter {
    @Route("/myShop")
    @JvmStatic
    fun myShop(@Extra context: Context) {
        // The shop id is appended as the s parameter, so shopId 42 ends the path with "&s=42".
        var path = "pages/transfer/transfer?pageName=home&shareOnlyId=0&s=" +
                XAppSettingsRouter.getAppSettings().shopId

        var api = WXAPIFactory.createWXAPI(context, XAppSettingsRouter.getAppSettings().getWxAppId())
        val launchMiniProgram = WXLaunchMiniProgram.Req()
        launchMiniProgram.userName = XAppSettingsRouter.getAppSettings().miniUserName
        launchMiniProgram.path = path
        // Always targets the released mini program, not a test or preview build.
        launchMiniProgram.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(launchMiniProgram)
    }
}
