/*
 * Hosts a web page in a Tencent smtt WebView and serves as the IHybridView that a
 * JSMessageDispatcher drives. onViewCreated creates that dispatcher, attaches this view to it and
 * loads the page; H5 messages then reach the dispatcher through showToast, and it calls back into
 * the title-bar, status-bar and JS-execution methods here. Display options come from the @Extra
 * fields, overridden first by query parameters in the URL fragment and then by those in the main
 * query. File-chooser requests park the web callback in the shared WebResourceHelper singleton,
 * and onActivityResult later answers it and clears it. Lifecycle hooks pass appear and disappear
 * snippets to the page and tear the WebView down.
 */
package com.bridalix.arch.hybrid

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ui.web.WebBackClick
import ui.web.WebCallbackClick
import ui.web.WebCallbackClickSecond
import ui.web.WebRefreshListener
import ui.web.WebReloadClick
import ui.web.WebRightMenuClick
import app.dropdown.ButtonClickDispatcher
import app.permission.CameraCaptureCallback
import app.permission.PickImageClickListener
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.hybrid.databinding.AkcHybridFragmentAkwebBinding
import com.bridalix.arch.hybrid.protocol.IHybridView
import com.bridalix.arch.hybrid.protocol.IJSProvider
import com.bridalix.arch.hybrid.protocol.JSValueCallback
import com.bridalix.arch.hybrid.protocol.NavBarRightBtns
import com.bridalix.arch.hybrid.protocol.ToolbarMenu
import com.bridalix.arch.hybrid.util.ColorUtils
import com.bridalix.arch.hybrid.util.WebPermissionUtil
import com.bridalix.arch.hybrid.util.WebResourceHelper
import com.bridalix.arch.hybrid.widget.RightButtonAdapter
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.NetworkUtils
import com.bridalix.arch.utils.StringUtils
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.net.URL

@Route("/arch/hybrid/webfragment")
@Export
open class MXWebFragment : Fragment(), IHybridView {
    /**
     * Page address. When it is null or empty, no display options are parsed from it. When it is
     * null, onViewCreated loads nothing.
     */
    @Extra
    @JvmField
    var url: String? = null

    /**
     * 标题
     */
    @Extra
    @JvmField
    var title: String? = null

    /**
     * 是否显示进度条
     */
    @Extra
    @JvmField
    var showProgress: Boolean = false

    /**
     * 隐藏导航条
     */
    @Extra
    @JvmField
    var navBarHidden: Boolean = false

    /**
     * 导航条颜色
     */
    @Extra
    @JvmField
    var navBarColor: String? = null

    /**
     * 导航栏文字样式
     */
    @Extra
    @JvmField
    var navTextStyle: String? = null

    /**
     * 是否隐藏状态栏
     * 0:不隐藏 1:隐藏
     */
    @Extra
    @JvmField
    var hideStatusBar: String? = null

    /**
     * 状态栏样式
     * 1:黑底白字 3:白底黑字
     */
    @Extra
    @JvmField
    var statusBarStyle: String? = null

    /** MX JSBridge 管理机 */
    @JvmField
    var dispatcher: JSMessageDispatcher? = null

    /** 弹框关闭回调 */
    @JvmField
    var dismissListener: OnDialogDismissListener? = null

    /**
     * 获取 DataBinding 管理的 View 实例
     */
    lateinit var binding: AkcHybridFragmentAkwebBinding

    /**
     * 处理文件选择的 Chrome Client
     */
    @JvmField
    var chromeClient: MXWebChromeClient =
        MXWebChromeClient(this, object : MXWebChromeClient.AKCWebClientCallBack {
            override fun onFileChooser(
                fileChooserParams: WebChromeClient.FileChooserParams?, capture: String,
            ) {
                // Only runs while attached to an activity; with a null activity nothing is opened.
                activity?.apply {
                    val resourceHelper = WebResourceHelper.SingletonHolder.INSTANCE
                    if (fileChooserParams != null && fileChooserParams.acceptTypes != null
                        && fileChooserParams.acceptTypes.isNotEmpty()
                        && fileChooserParams.acceptTypes[0] == "video/*"
                    ) {
                        WebPermissionUtil.requestCameraPermission(
                            this,
                            CameraCaptureCallback(resourceHelper, this)
                        )
                    } else if (fileChooserParams != null && fileChooserParams.acceptTypes != null
                        && fileChooserParams.acceptTypes.isNotEmpty()
                        && fileChooserParams.acceptTypes[0] == "image/*"
                    ) {
                        val builder = AlertDialog.Builder(this)
                        // Cancelling the dialog goes to the helper's own listener, because a
                        // dismissed dialog produces no activity result.
                        builder.setOnCancelListener(resourceHelper.ReOnCancelListener())
                        builder.setTitle("选择")
                        val items = arrayOf<CharSequence>("相机", "相册")
                        // Index 0 is the camera item and index 1 the album item;
                        // PickImageClickListener receives the tapped index together with the
                        // helper and the activity.
                        builder.setItems(items, PickImageClickListener(resourceHelper, this))
                        builder.show()
                    } else {
                        val i = Intent(Intent.ACTION_GET_CONTENT)
                        i.addCategory(Intent.CATEGORY_OPENABLE)
                        i.type = "*/*"
                        // Request code 2 is the code that onActivityResult treats as a generic
                        // pick, answered from parseResult or data.data.
                        startActivityForResult(
                            Intent.createChooser(i, "akc"),
                            2
                        )
                    }
                }
            }

            // Parks the single-Uri callback on the singleton until onActivityResult answers it and
            // sets the field back to null.
            override fun onFileUpload(valueCallback: ValueCallback<Uri>) {
                WebResourceHelper.SingletonHolder.INSTANCE.uploadMessage = valueCallback
            }

            // Both pending callbacks live on one shared singleton, so a second chooser opened
            // before the first returns overwrites the waiting callback.
            override fun onFilesUpload(valueCallback: ValueCallback<Array<Uri>>) {
                WebResourceHelper.SingletonHolder.INSTANCE.uploadMessageArray = valueCallback
            }
        })

    /**
     * 标题栏默认标题
     */
    @JvmField
    val defaultTitle: String = ""

    /**
     * Falls back in order: the argument, then the title field (an extra or a value taken from the
     * URL), then defaultTitle. If all of them are empty, the current text is left unchanged.
     * Example: setTitle(null) while title is "Cart" shows "Cart".
     */
    override fun setTitle(title: String?) {
        if (TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(this.title)) {
                binding.titleText.text = this.title
                return
            }
            if (TextUtils.isEmpty(defaultTitle)) return
            binding.titleText.text = defaultTitle
            return
        }
        binding.titleText.text = title
    }

    /**
     * 设置右侧按钮图片
     *
     * @param image 图片地址
     */
    override fun setLeftIcon(image: String?) {
        // Fills the right-hand slot: it shows rightImage and hides rightText. A value starting
        // with http, https or file (in any case) is loaded through MXImageLoader. Any other value
        // is looked up as a mipmap resource name in the app package. A null or empty value changes
        // nothing.
        if (image.isNullOrEmpty()) return
        // 右侧展示图片，隐藏 TextView
        binding.rightImage.visibility = View.VISIBLE
        binding.rightText.visibility = View.GONE
        if (image.startsWith("http", true) || image.startsWith(
                "https",
                true
            ) || image.startsWith("file", true)
        ) {
            MXImageLoader.getInstance().with(requireContext()).load(image).into(binding.rightImage)
        } else { // 加载本地图
            // getIdentifier returns 0 when no mipmap has this name.
            val res = resources.getIdentifier(image, "mipmap", context!!.packageName)
            binding.rightImage.setImageResource(res)
        }
    }

    /**
     * 设置左侧按钮图片
     *
     * @param image 图片地址
     */
    override fun setRightIcon(image: String?) {
        // Fills the left-hand slot: it shows leftImage and hides leftText. It uses the same
        // remote-or-mipmap rule as setLeftIcon.
        if (image.isNullOrEmpty()) return
        // 左侧隐藏文字 TextView，显示图片
        binding.leftImage.visibility = View.VISIBLE
        binding.leftText.visibility = View.GONE
        if (image.startsWith("http", true) || image.startsWith(
                "https",
                true
            ) || image.startsWith("file", true)
        ) {
            MXImageLoader.getInstance().with(requireContext()).load(image).into(binding.leftImage)
        } else { // 加载本地图
            val res = resources.getIdentifier(image, "mipmap", context!!.packageName)
            binding.leftImage.setImageResource(res)
        }
    }

    /**
     * 设置导航背景颜色
     *
     * @param bgColor 背景颜色
     */
    override fun setNavBarColor(bgColor: String?) {
        // A null or empty value leaves the bar colour unchanged. Parsing goes through ColorUtils,
        // whereas setTitleColor uses Color.parseColor.
        if (!TextUtils.isEmpty(bgColor)) {
            binding.titleBar.setBackgroundColor(ColorUtils.parseColor(bgColor))
        }
    }

    /**
     * 设置左侧文字
     *
     * @param title 文字内容
     */
    override fun setSubtitle(title: String?) {
        // Switches the left slot from image to text and writes the text. An empty value leaves
        // both views as they are.
        if (TextUtils.isEmpty(title)) return
        // 左侧展示文字，隐藏图片 ImageView
        binding.leftImage.visibility = View.GONE
        binding.leftText.visibility = View.VISIBLE
        binding.leftText.text = title
    }

    /**
     * 设置右侧文案
     *
     * @param text 文案
     */
    override fun setBackText(text: String?) {
        // Switches the right slot from image to text and writes the text.
        if (TextUtils.isEmpty(text)) return
        // 右侧展示文字，隐藏图片 ImageView
        binding.rightImage.visibility = View.GONE
        binding.rightText.visibility = View.VISIBLE
        binding.rightText.text = text
    }

    /**
     * 设置右侧文字颜色
     *
     * @param textColor 字体颜色
     */
    override fun setTitleColor(textColor: String?) {
        // Colours the right text and also forces the right slot into text mode, so calling this
        // after setLeftIcon hides that image. Color.parseColor throws IllegalArgumentException for
        // a string it cannot parse.
        if (TextUtils.isEmpty(textColor)) return
        // 右侧展示文字，隐藏图片 ImageView
        binding.rightImage.visibility = View.GONE
        binding.rightText.visibility = View.VISIBLE
        binding.rightText.setTextColor(Color.parseColor(textColor))
    }

    /**
     * 设置导航栏文字样式
     *
     * @param style 导航栏文字样式
     */
    override fun setNavBarStyle(style: Int) {
        // Style 1 gives white; every other value, including 0 or 3, gives black. The same colour
        // tints the title, both side images and both side texts. Example: nts=1 in the URL turns
        // all bar content #ffffff.
        val textColor: String = if (style == 1) "#ffffff" else "#000000"
        binding.titleText.setTextColor(ColorUtils.parseColor(textColor))
        binding.leftImage.setColorFilter(ColorUtils.parseColor(textColor))
        binding.rightImage.setColorFilter(ColorUtils.parseColor(textColor))
        binding.leftText.setTextColor(ColorUtils.parseColor(textColor))
        binding.rightText.setTextColor(ColorUtils.parseColor(textColor))
    }

    /**
     * 设置左侧文字颜色
     *
     * @param textColor 字体颜色
     */
    override fun setRightTextColor(textColor: String?) {
        // Colours the left text and switches the left slot from image to text.
        if (TextUtils.isEmpty(textColor)) return
        // 左侧隐藏图片 ImageView，展示文字
        binding.leftImage.visibility = View.GONE
        binding.leftText.visibility = View.VISIBLE
        binding.leftText.setTextColor(ColorUtils.parseColor(textColor))
    }

    /**
     * 设置标题字体颜色
     *
     * @param textColor 字体颜色
     */
    override fun setLeftTextColor(textColor: String?) {
        // Colours only the title text; a null or empty value changes nothing.
        if (!TextUtils.isEmpty(textColor)) {
            binding.titleText.setTextColor(ColorUtils.parseColor(textColor))
        }
    }

    /**
     * 设置是否隐藏标题栏右侧区域
     *
     * @param hide 是否隐藏
     */
    override fun setStatusBarHidden(hide: Boolean) {
        // Shows or hides the title bar's right-hand layout. setToolbarMenu calls it with the
        // menu's hide flag.
        if (hide) {
            binding.rightLayout.visibility = View.GONE
        } else {
            binding.rightLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 设置状态栏样式
     *
     * @param statusBarStyle 值为1 黑底白字 3白底黑字
     */
    override fun setStatusBarStyle(statusBarStyle: Int) {
        // Only 1 and 3 change anything; other values leave the decor flags alone. Each branch
        // assigns systemUiVisibility outright instead of OR-ing into the current flags, so any
        // earlier flag missing from the new set is dropped. Style 1 lays content under the status
        // bar with stable insets. Style 3 adds the light-status-bar flag, which draws dark icons.
        activity?.let {
            val decorView: View
            when(statusBarStyle) {
                1 -> {
                    decorView = it.window.decorView
                    decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 代表白底黑字，这是 4.4 没有的属性
                3 -> {
                    decorView = it.window.decorView
                    decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }
        }
    }

    /**
     * 设置是否隐藏加载进度条
     *
     * @param hide 是否隐藏
     */
    override fun setBackButtonHidden(hide: Boolean) {
        // Shows or hides the loading progress bar.
        if (hide) {
            binding.loadingBar.visibility = View.GONE
        } else {
            binding.loadingBar.visibility = View.VISIBLE
        }
    }

    /**
     * 设置是否隐藏标题栏左侧区域
     *
     * @param hide 是否隐藏
     */
    override fun setRightButtonHidden(hide: Boolean) {
        // Shows or hides the title bar's left-hand layout, which holds the back listener.
        if (hide) {
            binding.leftLayout.visibility = View.GONE
        } else {
            binding.leftLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 执行带参数的 JS 方法
     *
     * @param method js 方法名
     * @param value String value
     */
    override fun setProperty(method: String, value: String) {
        // Passes a method name and one string to the WebView's exec helper. Any exception is
        // logged and swallowed, so callers get no failure signal.
        try {
            binding.webView.execJsFunctionWithValue(method, value)
        } catch (e: Exception) {
            LoggerUtil.errorWithThrowable("MXWebFragment", e)
        }
    }

    /**
     * 全屏隐藏
     *
     * @param hide 是否隐藏
     */
    override fun setToolbarHidden(hide: Boolean) {
        // Adds or clears the window's FLAG_FULLSCREEN. It does nothing while detached or when
        // there is no window. onViewCreated passes true only when the sh value is exactly "1".
        val activity = activity ?: return
        if (activity.window == null) return
        if (hide) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * 返回是否可以刷新
     *
     * @param enable 是否可以刷新
     */
    override fun setRefresh(enable: Boolean) {
        // Gives the swipe layout and the WebView the same flag, so the pull gesture and the view's
        // own refresh setting stay in step.
        binding.refreshLayout.isEnabled = enable
        binding.webView.setCanRefresh(enable)
    }

    /**
     * 设置标题栏右侧点击事件
     */
    override fun invokeCallback(callbackId: String) {
        // Each call replaces the right layout's click listener, including one set by
        // setToolbarMenu. Unlike registerCallback, an empty callbackId is not filtered out.
        binding.rightLayout.setOnClickListener(WebCallbackClickSecond(this, callbackId))
    }

    /**
     * 设置标题栏左侧点击事件
     */
    override fun registerCallback(callbackId: String) {
        // An empty id keeps the current listener, which is the back listener from onViewCreated
        // unless it was replaced earlier.
        if (TextUtils.isEmpty(callbackId)) return
        binding.leftLayout.setOnClickListener(WebCallbackClick(this, callbackId))
    }

    /**
     * 设置 NavBar 右侧按钮
     */
    override fun setRightButtons(jsNavigationBarRightBtns: NavBarRightBtns?) {
        // Builds a fresh horizontal adapter from btns on every call. A null argument throws
        // NullPointerException at the !!. Item clicks go to ButtonClickDispatcher with this
        // fragment.
        binding.rightButtonView.visibility = View.VISIBLE
        val rightButtonView = binding.rightButtonView
        val adapter = RightButtonAdapter(rightButtonView.context, jsNavigationBarRightBtns!!.btns)
        val manager = LinearLayoutManager(rightButtonView.context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rightButtonView.recyclerView.layoutManager = manager
        rightButtonView.recyclerView.adapter = adapter
        adapter.onItemClickListener = ButtonClickDispatcher(this)
    }

    /**
     * 设置首页右侧标题菜单
     */
    override fun setToolbarMenu(toolbarMenu: ToolbarMenu) {
        // 设置是否隐藏右侧菜单
        setStatusBarHidden(toolbarMenu.hide)
        // toolbarMenu 中的 image 优于 text，image 有值时，优先展示 image
        val image = toolbarMenu.image
        // Fallback icon, used when the menu has neither image nor text.
        val iconRes = R.drawable.akc_hybrid_ic_menu
        // Image wins over text: when both are set, only setLeftIcon runs.
        if (!TextUtils.isEmpty(image)) {
            setLeftIcon(image)
        } else if (!TextUtils.isEmpty(toolbarMenu.text)) {
            val text = toolbarMenu.text
            setBackText(text)
        } else {
            binding.rightImage.visibility = View.VISIBLE
            binding.rightText.visibility = View.GONE
            binding.rightImage.setImageResource(iconRes)
        }
        // A set textColor switches the right slot back to text through setTitleColor, so an image
        // chosen above ends up hidden.
        if (!TextUtils.isEmpty(toolbarMenu.textColor)) {
            setTitleColor(toolbarMenu.textColor)
        }
        // Replaces any listener installed by invokeCallback.
        binding.rightLayout.setOnClickListener(WebRightMenuClick(this, toolbarMenu))
    }

    /**
     * 显示标题栏
     */
    override fun clearRightButtons() {
        // Makes the whole title bar visible; rightButtonView is not touched.
        binding.titleBar.visibility = View.VISIBLE
    }

    /**
     * 加载动画取消
     */
    override fun hideLoading() {
        // Stops the swipe-refresh spinner only; loadingBar visibility does not change.
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * 页面回退
     */
    override fun goBack() {
        binding.webView.goBack()
    }

    /**
     * 隐藏标题栏
     */
    override fun closePage() {
        // Hides the title bar; the fragment itself stays in place.
        binding.titleBar.visibility = View.GONE
    }

    /**
     * 关闭弹框
     */
    override fun dismissDialog() {
        // Does nothing until the host assigns dismissListener.
        dismissListener?.dismiss()
    }

    /**
     * 执行指定 JS
     *
     * @param js js 方法实体
     */
    override fun callMethod(js: String) {
        try {
            // Errors, including a call made before binding is assigned, are logged instead of
            // thrown. This makes it callable from onResume and onHiddenChanged at any point.
            binding.webView.execJsFunction(js)
        } catch (e: Exception) {
            LoggerUtil.errorWithThrowable("MXWebFragment", e)
        }
    }

    /**
     * 发送 EventListener
     *
     * @param eventType Event 类型
     */
    override fun dispatchEvent(eventType: String) {
        try {
            // Exceptions from the WebView helper are logged and not passed on.
            binding.webView.execSendEvent(eventType)
        } catch (e: Exception) {
            LoggerUtil.errorWithThrowable("MXWebFragment", e)
        }
    }

    /**
     * 发送 JS 参数
     *
     * @param callbackId JSON Object Callback
     * @param json       Js json
     */
    override fun sendCallbackToJs(callbackId: String, json: String) {
        try {
            // Hands the callback id and JSON to the WebView helper; exceptions are only logged.
            binding.webView.execCallbackJs(callbackId, json)
        } catch (e: Exception) {
            LoggerUtil.errorWithThrowable("MXWebFragment", e)
        }
    }

    /**
     * H5 执行 Js 方法
     */
    override fun evaluateJavascript(method: String, jsValueCallback: JSValueCallback<String>) {
        try {
            // If the call throws, the exception is logged and jsValueCallback is not invoked from
            // here.
            binding.webView.execJs(method, jsValueCallback)
        } catch (e: Exception) {
            LoggerUtil.errorWithThrowable("MXWebFragment", e)
        }
    }

    /**
     * 处理 H5 发来的 JS 消息
     */
    override fun showToast(message: String) {
        // Forwards the raw H5 message to the dispatcher. Messages are dropped until onViewCreated
        // has created the dispatcher.
        if (dispatcher != null) {
            dispatcher!!.handler(message)
        }
    }

    /**
     * 处理 Hybrid 路由页面结果回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every provider registered in the dispatcher sees the result first, whatever the request
        // code. Codes 1, 2 and 3 are then matched against the upload callbacks pending in the
        // singleton. In each branch the array callback takes priority over the single one. The
        // callback that is answered is set to null, so it is not answered a second time.
        if (dispatcher != null) {
            LoggerUtil.info(
                "JSMessageDispatcher",
                "onActivityResult, requestCode=$requestCode,resultCode=$resultCode"
            )
            val providerList: Collection<IJSProvider> =
                dispatcher!!.providers.values
            for (iProvider in providerList) {
                iProvider.onActivityResult(requestCode, resultCode, data)
            }
        }
        val resourceHelper = WebResourceHelper.SingletonHolder.INSTANCE
        // For code 1 with RESULT_OK, the answer is the helper's cameraImageUri and data is
        // ignored. If neither callback is pending, only an error is logged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (resourceHelper.uploadMessageArray != null) {
                    resourceHelper.uploadMessageArray!!.onReceiveValue(
                        arrayOf(
                            resourceHelper.cameraImageUri
                        )
                    )
                    resourceHelper.uploadMessageArray = null
                } else if (resourceHelper.uploadMessage != null) {
                    resourceHelper.uploadMessage!!.onReceiveValue(resourceHelper.cameraImageUri)
                    resourceHelper.uploadMessage = null
                } else {
                    LoggerUtil.error("WebCameraHelper", "拍照成功后-数据处理异常")
                }
            } else {
                // For code 1 without RESULT_OK, the array callback gets parseResult(resultCode,
                // data) and the single callback gets null.
                if (resourceHelper.uploadMessageArray != null) {
                    resourceHelper.uploadMessageArray!!.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(
                            resultCode,
                            data
                        )
                    )
                    resourceHelper.uploadMessageArray = null
                } else if (resourceHelper.uploadMessage != null) {
                    resourceHelper.uploadMessage!!.onReceiveValue(null)
                    resourceHelper.uploadMessage = null
                } else {
                    LoggerUtil.error("WebCameraHelper", "拍照不成功-数据处理异常")
                }
            }
        } else if (requestCode == 2) {
            // Code 2 comes from the generic chooser in onFileChooser. The array callback gets
            // parseResult. The single callback gets data.data only when the result is OK and data
            // exists; otherwise it gets null.
            if (resourceHelper.uploadMessageArray != null) {
                resourceHelper.uploadMessageArray!!.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(
                        resultCode,
                        data
                    )
                )
                resourceHelper.uploadMessageArray = null
            } else if (resourceHelper.uploadMessage != null) {
                val result: Uri? =
                    if (data != null && resultCode == Activity.RESULT_OK) data.data else null
                resourceHelper.uploadMessage!!.onReceiveValue(result)
                resourceHelper.uploadMessage = null
            } else {
                LoggerUtil.error("WebCameraHelper", "相册选择-选择资源后数据处理异常")
            }
        } else if (requestCode == 3) {
            // Returns early when nothing is waiting, so no error is logged for code 3.
            if (resourceHelper.uploadMessage == null
                && resourceHelper.uploadMessageArray == null
            ) {
                return
            }
            // uri is null when data is missing even though the result is OK, so the array may hold
            // a single null.
            val uri: Uri? = if (data != null && resultCode == Activity.RESULT_OK) data.data else null
            if (resourceHelper.uploadMessageArray != null) {
                if (resultCode == Activity.RESULT_OK) {
                    resourceHelper.uploadMessageArray!!.onReceiveValue(arrayOf(uri))
                } else {
                    // A failed pick answers with an empty array. The single-Uri path answers with
                    // Uri.EMPTY instead of null.
                    resourceHelper.uploadMessageArray!!.onReceiveValue(arrayOf())
                }
                resourceHelper.uploadMessageArray = null
            } else if (resourceHelper.uploadMessage != null) {
                resourceHelper.uploadMessage!!.onReceiveValue(if (resultCode == Activity.RESULT_OK) uri else Uri.EMPTY)
                resourceHelper.uploadMessage = null
            } else {
                LoggerUtil.error("WebCameraHelper", "视频选择-选择资源后数据处理异常")
            }
        }
    }

    /**
     * 创建 DataBinding 视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned only here. Any member that reads it earlier throws the lateinit
        // exception; the JS-executing methods catch and log it, while the bar setters do not.
        binding = DataBindingUtil.inflate(inflater, R.layout.akc_hybrid_fragment_akweb, container, false)
        return binding.root
    }

    /**
     * 通知各 Provider 保存状态
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // All providers write into the same outState bundle. Nothing is written when the
        // dispatcher has not been created.
        if (dispatcher != null) {
            LoggerUtil.info("JSMessageDispatcher", "onSaveInstanceState")
            val providerList: Collection<IJSProvider> = dispatcher!!.providers.values
            for (iProvider in providerList) {
                iProvider.onSaveState(outState)
            }
        }
    }

    /**
     * 获取 EventBus Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(jsEvent: JSEvent) {
        if ("js_event_id".equals("", ignoreCase = true)) {
            setProperty("", "")
        }
    }

    /**
     * Reading this before onCreateView throws, because binding is lateinit.
     */
    override val webView: WebView
        get() = binding.webView

    /**
     * 初始化 DataBinding 及 View 相关事件
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoggerUtil.info("MXWebFragment", "onViewCreated")
        // Runs before url, title and the other @Extra fields are read below.
        Rudolph.bind(this)

        LoggerUtil.info("MXWebFragment", "initView")
        if (!TextUtils.isEmpty(url)) {
            // urlUri gives the main query. URL(url) checks the syntax and yields the part after #,
            // which is parsed again as a Uri so that hash-route parameters can be read. A string
            // that java.net.URL rejects, such as one without a scheme, throws and skips all of the
            // option parsing below.
            val urlUri = Uri.parse(url)
            try {
                val safeUrl = URL(url)
                val safeUrlRef = safeUrl.ref
                var ref: Uri? = null
                if (safeUrlRef != null && safeUrlRef.isNotEmpty()) {
                    ref = Uri.parse(safeUrlRef)
                }

                // Every option uses the same precedence: fragment query, then main query, then the
                // current field value.
                title = if (ref != null && !StringUtils.isEmpty(ref.getQueryParameter("title"))) {
                    ref.getQueryParameter("title")
                } else if (!StringUtils.isEmpty(urlUri.getQueryParameter("title"))) {
                    urlUri.getQueryParameter("title")
                } else {
                    title
                }

                // Only "1" hides the bar; any other non-empty value, such as "0" or "true", shows
                // it.
                navBarHidden = if (ref != null && !StringUtils.isEmpty(ref.getQueryParameter("nh"))) {
                    "1" == ref.getQueryParameter("nh")
                } else if (!StringUtils.isEmpty(urlUri.getQueryParameter("nh"))) {
                    "1" == urlUri.getQueryParameter("nh")
                } else {
                    navBarHidden
                }

                // setNavBarColor is called on every branch and ignores an empty value itself.
                if (ref != null && !StringUtils.isEmpty(ref.getQueryParameter("nbc"))) {
                    navBarColor = ref.getQueryParameter("nbc")
                    setNavBarColor(navBarColor)
                } else if (!StringUtils.isEmpty(urlUri.getQueryParameter("nbc"))) {
                    navBarColor = urlUri.getQueryParameter("nbc")
                    setNavBarColor(navBarColor)
                } else {
                    setNavBarColor(navBarColor)
                }

                // Integer.parseInt throws NumberFormatException on a non-numeric nts. That jumps
                // to the catch, so the sh and ss options are skipped as well.
                if (ref != null && !StringUtils.isEmpty(ref.getQueryParameter("nts"))) {
                    val style = ref.getQueryParameter("nts")
                    navTextStyle = style
                    if (style != null) {
                        setNavBarStyle(Integer.parseInt(style))
                    }
                } else if (!StringUtils.isEmpty(urlUri.getQueryParameter("nts"))) {
                    val style = urlUri.getQueryParameter("nts")
                    navTextStyle = style
                    if (style != null) {
                        setNavBarStyle(Integer.parseInt(style))
                    }
                } else if (!StringUtils.isEmpty(navTextStyle)) {
                    setNavBarStyle(Integer.parseInt(navTextStyle!!))
                }

                // Only "1" enters fullscreen; any other non-empty value clears the flag.
                if (ref != null && !StringUtils.isEmpty(ref.getQueryParameter("sh"))) {
                    hideStatusBar = ref.getQueryParameter("sh")
                    setToolbarHidden("1" == hideStatusBar)
                } else if (!StringUtils.isEmpty(urlUri.getQueryParameter("sh"))) {
                    hideStatusBar = urlUri.getQueryParameter("sh")
                    setToolbarHidden("1" == hideStatusBar)
                } else if (!StringUtils.isEmpty(hideStatusBar)) {
                    setToolbarHidden("1" == hideStatusBar)
                }

                // Only 1 and 3 have any effect in setStatusBarStyle.
                if (ref != null && !StringUtils.isEmpty(ref.getQueryParameter("ss"))) {
                    val style = ref.getQueryParameter("ss")
                    statusBarStyle = style
                    if (style != null) {
                        setStatusBarStyle(Integer.parseInt(style))
                    }
                } else if (!StringUtils.isEmpty(urlUri.getQueryParameter("ss"))) {
                    val style = urlUri.getQueryParameter("ss")
                    statusBarStyle = style
                    if (style != null) {
                        setStatusBarStyle(Integer.parseInt(style))
                    }
                } else if (!StringUtils.isEmpty(statusBarStyle)) {
                    setStatusBarStyle(Integer.parseInt(statusBarStyle!!))
                }
            } catch (e: Exception) {
                // Options applied before the failure stay applied; setup continues below.
                Log.e("MXWebFragment", "Unsupported url=$url", e)
            }
        }
        // Runs after URL parsing, so a title from the URL is the one shown.
        setTitle(title)
        // Tints the indeterminate spinner with the white colour resource using MULTIPLY.
        binding.loadingBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(
                view.context,
                R.color.akc_hybrid_white
            ), PorterDuff.Mode.MULTIPLY
        )
        // Only shows the bar here; hiding it is left to setBackButtonHidden.
        if (showProgress) {
            binding.loadingBar.visibility = View.VISIBLE
        }
        // Uses navBarHidden after it may have been overridden by the nh parameter.
        if (navBarHidden) {
            binding.titleBar.visibility = View.GONE
        } else {
            binding.titleBar.visibility = View.VISIBLE
        }
        // 标题栏左侧事件
        binding.leftLayout.setOnClickListener(WebBackClick(this))
        // Pull-to-refresh starts disabled until setRefresh enables it.
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.setOnRefreshListener(WebRefreshListener(this))
        // WebReloadClick is wired to the try-again text in the no-network panel shown below.
        binding.tryAgainText.setOnClickListener(WebReloadClick(this))

        // 暂无网络
        val act = activity
        // Only shows the no-network panel; the page is still loaded below.
        if (act != null && !NetworkUtils.isConnected(act)) {
            binding.noNetworkLayout.visibility = View.VISIBLE
        }
        // destroyWebView undoes this registration.
        EventBus.getDefault().register(this)

        LoggerUtil.info("MXWebFragment", "initWebView")
        try {
            // JS 调用 Native，初始化 JSMessageDispatcher 接收器
            val dispatcher = JSMessageDispatcher()
            dispatcher.attachView(this)
            // showToast, onActivityResult and onSaveInstanceState do nothing until this
            // assignment.
            this.dispatcher = dispatcher
            binding.webView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            binding.webView.setBackgroundColor(Color.TRANSPARENT) // 设置 webview 背景色透明
            // Zero alpha on the background drawable, on top of the transparent colour, lets the
            // fragment's layout show through.
            binding.webView.background.alpha = 0
            // 处理刷新事件
            binding.webView.setCanRefresh(arguments?.getBoolean("nativeRefresh", false) ?: false)
            // 设置 MX JSBridge Chrome Client
            binding.webView.setWebChromeClient(chromeClient)
            // 设置 MX JSBridge Web Client
            val webViewClient = MXWebViewClient(this)
            // The same client instance is wrapped by the AjaxHook interface registered below, so
            // the client and the hook share one object.
            binding.webView.setWebViewClient(webViewClient)
            // 添加 JS 拦截器
            binding.webView.addJavascriptInterface(
                AjaxHook(webViewClient),
                "_mx_hook_ajax_name"
            )
            // 初始化默认配置
            binding.webView.initSettings()
            // Loaded only after the clients, the JS interface and the settings are in place, so
            // the first page starts with the bridge already set up.
            val loadUrl = url
            if (loadUrl != null) {
                binding.webView.loadUrl(loadUrl)
            }
        } catch (e: Exception) {
            // Setup errors are only printed to the stack trace.
            e.printStackTrace()
        }
    }

    /**
     * 监听前后台
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // Passes the disappear snippet when the fragment is hidden and the appear snippet when it
        // is shown. Each snippet checks for the window function before using it.
        super.onHiddenChanged(hidden)
        callMethod(if (hidden) "(function () {if (window.akc_onDisappear) { akc_onDisappear(); }})" else "(function () {if (window.akc_onAppear) { akc_onAppear(); }})")
    }

    /**
     * 监听前后台
     */
    override fun onResume() {
        super.onResume()
        // onResume and onHiddenChanged can both pass the appear snippet for the same visible
        // fragment.
        callMethod("(function () {if (window.akc_onAppear) { akc_onAppear(); }})")
    }

    /**
     * 监听前后台
     */
    override fun onPause() {
        super.onPause()
        // Goes through callMethod, so a failure here is logged rather than crashing the pause.
        callMethod("(function () {if (window.akc_onDisappear) { akc_onDisappear(); }})")
    }

    /**
     * 销毁 WebView
     */
    override fun onDestroyView() {
        // Tears down before the view is released, while binding still refers to it.
        destroyWebView()
        super.onDestroyView()
    }

    /**
     * 销毁 WebView
     */
    override fun onDetach() {
        destroyWebView()
        super.onDetach()
    }

    /**
     * 销毁 WebView
     */
    override fun onDestroy() {
        destroyWebView()
        super.onDestroy()
    }

    /**
     * 销毁 WebView
     */
    fun destroyWebView() {
        // Called from onDestroyView, onDetach and onDestroy, so it can run up to three times for
        // one fragment. The first exception ends the remaining steps and is only logged.
        try {
            EventBus.getDefault().unregister(this)
            // The refresh layout's children are cleared before the WebView is stopped, unhooked
            // from its clients, cleared and destroyed.
            binding.refreshLayout.removeAllViews()
            binding.webView.stopLoading()
            binding.webView.setWebChromeClient(null)
            binding.webView.setWebViewClient(null)
            binding.webView.clearHistory()
            binding.webView.clearView()
            binding.webView.removeAllViews()
            binding.webView.destroy()
        } catch (e: Exception) {
            LoggerUtil.errorWithThrowable("MXWebFragment", e)
        }
    }

    /**
     * 弹框关闭回调
     */
    interface OnDialogDismissListener {
        /**
         * 关闭弹框
         */
        fun dismiss()
    }

    /**
     * 刷新回调
     */
    interface OnRefreshListener

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
