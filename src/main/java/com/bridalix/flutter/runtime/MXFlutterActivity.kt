/*
 * Hosts a Flutter page in a native activity opened through the route /flutter/activity. The router
 * fills url, params and uniqueId, and onCreate builds an MXFlutterFragment on a cached engine from
 * them and places it in the frame layout. Results from other activities are passed on to every
 * channel the Flutter runtime holds.
 */
package com.bridalix.flutter.runtime

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.bridalix.arch.utils.StatusBarUtil
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter

@Route("/flutter/activity")
@Export
class MXFlutterActivity : AppCompatActivity() {
    // 需要启动的页面的页面名
    @Extra
    var url: String = ""
    // url中需要的参数
    @Extra
    var params: Map<String, Any>? = null
    // 页面的唯一标识
    @Extra
    var uniqueId: String? = null

    lateinit var fragment: FlutterBoostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before the url check below, because it is what fills the @Extra fields from the
        // intent.
        Rudolph.bind(this)// 页面跳转参数注入

        StatusBarUtil.setStatusBar(this, false, true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fltr_flutter_activity)

        // With an empty url no fragment is built and the fragment property stays unset, so reading
        // it throws.
        if (url.isNotEmpty()) {
            fragment = MXFlutterFragment.MXCachedEngineFragmentBuilder().run {
                url(url)
                params?.let {
                    // Both branches hand urlParams a HashMap; a map of any other type, such as a
                    // Gson result, is copied into one first.
                    if (it is HashMap) {
                        urlParams(it)
                    } else {
                        urlParams(HashMap(it))
                    }
                }
                uniqueId?.let {
                    uniqueId(it)
                }
                build()
            }

            supportFragmentManager.beginTransaction().run {
                replace(R.id.frame_layout, fragment)
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved, at the cost of losing it on restore.
                commitAllowingStateLoss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MXFlutterRuntimeRouter.getRuntime().getChannels().forEach {
            it.value.onActivityResult(requestCode, resultCode, data)
        }
    }
}
