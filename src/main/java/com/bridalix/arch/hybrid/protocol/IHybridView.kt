package com.bridalix.arch.hybrid.protocol

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.tencent.smtt.sdk.WebView

/**
 * A LifecycleOwner, so providers can tie their work to the page lifecycle.
 */
interface IHybridView : LifecycleOwner {

    fun invokeCallback(callback: String)

    /**
     * The script's result comes back through the callback, not as a return value.
     */
    fun evaluateJavascript(js: String, callback: JSValueCallback<String>)

    /**
     * 调用H5的方法
     *
     * @param method  H5的方法
     */
    fun callMethod(method: String)

    fun showToast(message: String)

    /**
     * 关闭页面(窗口)
     */
    fun closePage()
    /**
     * Nullable; AbsProvider.getContext passes this through, so providers may get null.
     */
    fun getContext(): Context?

    /**
     * 给js发送callback数据
     *
     * @param callbackId
     * @param data
     */
    fun sendCallbackToJs(callbackId: String, data: String)

    /**
     * js端注册的callback
     *
     * @param callback
     */
    fun registerCallback(callback: String)
    /**
     * 关闭弹框（页面在弹框中时）
     */
    fun dismissDialog()

    /**
     * 触发事件
     */
    fun dispatchEvent(event: String)

    /**
     * 隐藏加载loading
     */
    fun hideLoading()

    fun goBack()//关闭回退

    /**
     * Non-null and typed as the Tencent X5 WebView (com.tencent.smtt.sdk), not
     * android.webkit.WebView.
     */
    val webView: WebView

    /**
     * 设置导航条样式
     *
     * @param style
     */
    fun setNavBarStyle(style: Int)

    /**
     * 设置工具栏菜单
     *
     * @param toolbarMenu
     */
    fun setToolbarMenu(toolbarMenu: ToolbarMenu)

    /**
     * 设置状态栏样式
     *
     * @param statusBarStyle
     */
    fun setStatusBarStyle(statusBarStyle: Int)

    /**
     * 设置状态栏是否隐藏
     */
    fun setStatusBarHidden(hide: Boolean)

    /**
     * 设置 标题
     *
     */
    fun setTitle(title: String?)

    /**
     * 设置 标题副标题
     *
     */
    fun setSubtitle(text: String?)
    /**
     * Colours are passed as raw strings; each implementation does its own parsing.
     */
    fun setLeftTextColor(textColor: String?)

    /**
     * 设置 导航条背景颜色
     *
     */
    fun setNavBarColor(bgColor: String?)
    fun setTitleColor(textColor: String?)

    /**
     * 设置 导航条 左图标
     *
     */
    fun setLeftIcon(image: String?)

    /**
     * 设置 导航条 是否隐藏 左边按钮
     *
     */
    fun setBackButtonHidden(hide: Boolean)

    /**
     * 设置 导航条 右图标
     *
     */
    fun setRightIcon(image: String?)

    /**
     * 设置 导航条 右按钮是否隐藏
     *
     */
    fun setRightButtonHidden(hide: Boolean)

    /**
     * 设置 导航条 右按钮文字颜色
     */
    fun setRightTextColor(textColor: String?)

    /**
     * 多个按钮 NavBarRightBtns
     * @param jsNavigationBarRightBtns
     */
    fun setRightButtons(jsNavigationBarRightBtns: NavBarRightBtns?)
    fun clearRightButtons()
    fun setBackText(text: String?)
    fun setToolbarHidden(hide: Boolean)

    /**
     * 设置窗口属性
     */
    fun setProperty(method: String, value: String)

    /**
     * 设置是否可刷新
     */
    fun setRefresh(enable: Boolean)
}
