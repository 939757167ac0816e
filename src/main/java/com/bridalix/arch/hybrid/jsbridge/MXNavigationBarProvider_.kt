/*
 * Serves the navigationBar bridge events, matching event names without regard to case. Every
 * branch follows the same path: gson parses the param into its model, validateRequest checks it,
 * the values are applied through hybridView, and callback.onFinish answers. Because every
 * hybridView call is null-safe, a provider with no view attached still finishes the event. Names
 * that match no branch go to AbsProvider.handleEvent.
 */
package com.bridalix.arch.hybrid.jsbridge

import com.bridalix.arch.hybrid.jsbridge.model.JsNavigationBarBackBtn
import com.bridalix.arch.hybrid.jsbridge.model.JsNavigationBarColor
import com.bridalix.arch.hybrid.jsbridge.model.JsNavigationBarHide
import com.bridalix.arch.hybrid.jsbridge.model.JsNavigationBarTitle
import com.bridalix.arch.hybrid.protocol.AbsProvider
import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.hybrid.protocol.NavBarRightBtns
import org.json.JSONException

internal open class MXNavigationBarProvider_ : AbsProvider() {
    @Throws(JSONException::class)
    override fun handleEvent(event: String, param: String, callback: JSCallback) {
        if ("event.navigationBar.setTitle".equals(event, ignoreCase = true)) {
            val title = gson.fromJson(param, JsNavigationBarTitle::class.java)
            validateRequest(title)
            hybridView?.setTitle(title.title)
            // 标题文字颜色
            hybridView?.setLeftTextColor(title.color)
            // The answer carries no data. The page only learns that the call was handled.
            callback.onFinish()
        } else if ("event.navigationBar.setColor".equals(event, ignoreCase = true)) {
            val color = gson.fromJson(param, JsNavigationBarColor::class.java)
            validateRequest(color)
            hybridView?.setNavBarColor(color.backgroundColor)
            hybridView?.setNavBarStyle(color.tintStyle)
            callback.onFinish()
        } else if ("event.navigationBar.hide".equals(event, ignoreCase = true)) {
            val hide = gson.fromJson(param, JsNavigationBarHide::class.java)
            validateRequest(hide)
            // Only hide set to true does anything, and what it does is call closePage. Setting
            // hide to false changes nothing, but the event still finishes.
            if (hide.hide) {
                hybridView?.closePage()
            }
            callback.onFinish()
        } else if ("event.navigationBar.setBackBtn".equals(event, ignoreCase = true)) {
            val backBtn = gson.fromJson(param, JsNavigationBarBackBtn::class.java)
            validateRequest(backBtn)
            // 左侧按钮：图标与点击回调
            hybridView?.setRightIcon(backBtn.iconUrl)
            // A missing onclick registers an empty string instead of null.
            hybridView?.registerCallback(backBtn.onclick ?: "")
            callback.onFinish()
        } else if ("event.navigationBar.setRightBtns".equals(event, ignoreCase = true)) {
            val btns = gson.fromJson(param, NavBarRightBtns::class.java)
            validateRequest(btns)
            // A null btns list and an empty one both reach setRightButtons as a fresh object
            // holding an empty list. For example, {} and {"btns":[]} are handled the same way.
            if (btns.btns.isNullOrEmpty()) {
                hybridView?.setRightButtons(NavBarRightBtns().apply { this.btns = emptyList() })
            } else {
                hybridView?.setRightButtons(btns)
            }
            callback.onFinish()
        } else {
            // Unmatched events continue to the base provider.
            super.handleEvent(event, param, callback)
        }
    }
}
