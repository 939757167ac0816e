/*
 * Hosts a single MXWebFragment built from the intent extras through the web fragment router. The
 * url extra is bound by Rudolph, and the activity finishes at once when it is empty. A new intent
 * builds a new fragment that replaces the current one. The back key walks the WebView history
 * first, activity results go on to the fragment, and getProvider reads JS providers from the
 * fragment's dispatcher.
 */
package com.bridalix.arch.hybrid

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent

import androidx.appcompat.app.AppCompatActivity

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.hybrid.protocol.IJSProvider
import com.bridalix.arch.hybrid.protocol.router.MXWebFragmentRouter
import com.bridalix.arch.utils.LoggerUtil

@Route("/web")
@Export
open class MXHybridActivity : AppCompatActivity() {
    var webFragment: MXWebFragment? = null

    @Extra
    @JvmField
    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are bound before the url check below. Without this, url would still be null at
        // that point.
        Rudolph.bind(this)
        super.onCreate(savedInstanceState)
        LoggerUtil.info(TAG, "onCreate")
        setContentView(R.layout.akc_hybrid_activity_akweb)
        // Both null and empty urls end the activity before any fragment is made.
        if (TextUtils.isEmpty(url)) {
            LoggerUtil.error(TAG, "onCreate, url is null!")
            finish()
            return
        }
        openWebFragment(intent?.extras)
    }

    override fun onNewIntent(intent: Intent) {
        // Rudolph handles the new intent before the fragment is rebuilt from its extras.
        Rudolph.onNewIntent(this, intent)
        super.onNewIntent(intent)
        LoggerUtil.info(TAG, "onNewIntent")
        // Extras come from the intent argument, not from this.intent.
        openWebFragment(intent.extras)
    }

    /**
     * Returns null when there is no fragment, no dispatcher, or no provider under that name.
     */
    fun getProvider(name: String): IJSProvider? {
        return webFragment?.dispatcher?.providers?.get(name)
    }

    /**
     * A null bundle leaves the current fragment in place. commitAllowingStateLoss lets the replace
     * go through even after state has been saved, as can happen during onNewIntent.
     */
    fun openWebFragment(bundle: Bundle?) {
        LoggerUtil.info(TAG, "openWebFragment")
        if (bundle != null) {
            webFragment = MXWebFragmentRouter.Builder().putExtra(bundle)?.build()?.open() as MXWebFragment
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, webFragment!!)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Back is consumed only while the WebView has history. Otherwise the default handling runs,
     * which typically finishes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webFragment?.let {
                if (it.binding.webView.canGoBack()) {
                    it.binding.webView.goBack()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webFragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        val TAG = "HybridActivity"
    }
}
