/*
 * Flutter Boost fragment that wraps the Flutter view in a layout holding an extra poster
 * FrameLayout, exposed through IMXFrameLayout. It can be built on a cached engine through
 * MXCachedEngineFragmentBuilder. Activity results go both to its delegate and to every channel
 * registered with the Flutter runtime service, and failures in onResume are tolerated.
 */
package com.bridalix.flutter.runtime

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.statusBar.StatusBarUtils
import com.bridalix.flutter.runtime.protocol.IMXFrameLayout
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter

@Route
@Export
class MXFlutterFragment : FlutterBoostFragment(), IMXFrameLayout {

    class MXCachedEngineFragmentBuilder :
        CachedEngineFragmentBuilder(MXFlutterFragment::class.java)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        /**
         * The delegate gets the result only while the fragment is still attached; the channels
         * below get it regardless.
         */
        if(stillAttachedForEvent("onActivityResult")){
            delegate.onActivityResult(requestCode, resultCode, data)
        }
        MXFlutterRuntimeRouter.getRuntime().getChannels().forEach{ next ->
            next.value.onActivityResult(requestCode,resultCode,data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // arguments!! throws if the fragment was created without arguments.
        LoggerUtil.i(TAG, "onCreateView, url=$url, params=${arguments!!.getSerializable("url_param") as HashMap<String, String>?}, uniqueId=${uniqueId}")
        val flutterBoostFragmentView = super.onCreateView(inflater, container, savedInstanceState)
        val fragmentContainerView = View.inflate(context, R.layout.fltr_flutter_fragment, null)
        postFrameLayout = fragmentContainerView.findViewById(R.id.posterFrameLayout)
        // The Flutter view goes into frame_layout; postFrameLayout is looked up separately in the
        // same inflated layout.
        fragmentContainerView.findViewById<FrameLayout>(R.id.frame_layout).addView(flutterBoostFragmentView)
        return fragmentContainerView
    }

    /**
     * Set only in onCreateView; reading it, or calling getFrameLayout, before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var postFrameLayout: FrameLayout
        private set

    override fun getFrameLayout(): FrameLayout {
        return postFrameLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        LoggerUtil.e(TAG, "onDestroy")
    }

    override fun onResume() {
        // An exception from super.onResume is logged and swallowed, so the status bar call below
        // still runs.
        try {
            super.onResume()
        }catch (e: Exception){
            LoggerUtil.error(TAG, "onResume, error!", e)
        }
        activity?.let {
            StatusBarUtils.setLightStatusBar(it, true)
        }
    }

    companion object {
        private const val TAG = "MXFlutterFragment"
    }

}
