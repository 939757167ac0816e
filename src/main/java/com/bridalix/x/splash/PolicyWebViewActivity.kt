/*
 * Shows a web page with a back arrow and a title: the url and title fields, which
 * PolicyWebViewActivityBinder can fill from a launch Bundle, set the page to load and the heading
 * text. Settings are applied before loadUrl so the first page already runs with them.
 */
package com.bridalix.x.splash

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

@Route
class PolicyWebViewActivity : AppCompatActivity() {

    lateinit var webView: WebView

    /**
     * Stays empty unless the launch extras carry a "url" string, and an empty value is still
     * passed to loadUrl.
     */
    @Extra
    @JvmField
    var url: String = ""

    /**
     * Stays empty unless the "title" extra is present, and is copied into the heading after the
     * page starts loading.
     */
    @Extra
    @JvmField
    var title: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Rudolph.bind(this)
        setContentView(R.layout.xs_policy_webview_layout)

        val leftImage = findViewById<ImageView>(R.id.leftImage)
        val titleText = findViewById<TextView>(R.id.title)
        // Must be assigned here, before the settings block below touches it.
        webView = findViewById(R.id.webView)

        leftImage.setOnClickListener { finish() }

        val setting = webView.settings
        webView.isVerticalScrollBarEnabled = false //关闭滚动条
        setting.javaScriptEnabled = true //JS支持
        setting.setJavaScriptCanOpenWindowsAutomatically(true)  //自动弹出窗口
        setting.allowFileAccess = true //文件权限
        setting.useWideViewPort = true //缩放至屏幕大小
        setting.textZoom = 100 //设置Web视图的文本缩放百分比
        setting.saveFormData = false //不保存表单数据
        setting.savePassword = false //不保存密码数据
        // Loaded only after every setting above is applied, so the first page already runs with
        // JavaScript and the fixed text zoom.
        webView.loadUrl(url)

        titleText.text = title
    }
}
