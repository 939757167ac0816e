/*
 * Hosts a bottom-sheet dialog fragment whose setup depends on startType, a route extra. onCreate
 * binds the extras, makes the status bar transparent, gets PullMessageViewmodel with a
 * ResponseObserver and shows the first dialog. A new intent rebinds the extras, dismisses the
 * current fragment with skipClose set, and shows a fresh one. A shared companion flag records
 * whether an instance is resumed.
 */
package com.bridalix.x.soul.engine.view

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.listener.ResponseObserver
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.view.fragment.BottomDialogFragment
import com.bridalix.x.soul.engine.view.util.LogUtil
import com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel

@Route @Page(name = "灵魂瀑布流")
@Export
class SoulEngineBottomDialogActivity : AppCompatActivity() {

    lateinit var viewModel: PullMessageViewmodel
    /**
     * Only the last fragment shown is held here; showDialog replaces it each time.
     */
    var dialogFragment: BottomDialogFragment? = null

    /**
     * Defaults to an empty string and is read only after Rudolph.bind has run.
     */
    @Extra
    var startType: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before startType is logged or passed to showDialog, so both see the bound value.
        Rudolph.bind(this)



        LogUtil.logDebug(this, "---SoulEngineBottomDialogActivity  onCreate---startType --- $startType")
        setContentView(R.layout.activity_soul_engine_bottom_dialog)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // statusBarColor exists only from API 21, which is why the version check is needed.
            window.statusBarColor = Color.TRANSPARENT
        }

        // Obtained through ViewModelProvider with the application factory, so the same instance
        // survives configuration changes.
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))
            .get(PullMessageViewmodel::class.java)

        val observer = ResponseObserver(this)
        viewModel.messageResponseLiveData.observe(this, observer)
        showDialog()

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Rebinds the extras from the new intent, so the next showDialog gets the updated
            // startType.
            Rudolph.onNewIntent(this, intent)
        }

        LogUtil.logDebug(this, "SoulEngineBottomDialogActivity  --- onNewIntent  startType =s $startType")

        // The flag is set before dismiss, so the old fragment already sees it while it is being
        // dismissed.
        dialogFragment?.skipClose = true
        dialogFragment?.dialog?.dismiss()

        showDialog()

    }

    fun showDialog() {
        dialogFragment = BottomDialogFragment(startType)
        // The timestamp gives each shown fragment a distinct tag, so an old and a new fragment
        // never share one.
        dialogFragment?.show(supportFragmentManager, "bottom" + System.currentTimeMillis())
    }

    fun close(view: View) {
        finish()
    }

    override fun onDestroy() {
        LogUtil.logDebug(this,"---SoulEngineBottomDialogActivity  onDestroy---isFinishing = ${isFinishing} ---savedInstanceState ")

        try {
            // Any exception thrown by the superclass teardown is caught and logged instead of
            // being rethrown.
            super.onDestroy()
        } catch (e: Exception) {
            LogUtil.logDebug(this, "---SoulEngineBottomDialogActivity  onDestroy---关闭出现异常")
            LogUtil.logDebug(this, "---SoulEngineBottomDialogActivity  onDestroy---关闭出现异常" + e.message)
        }
        LogUtil.logDebug(this, "---SoulEngineBottomDialogActivity  onDestroy---")
    }

    companion object {
        /**
         * Stored in the companion, so every instance shares it. It reflects the most recent
         * onResume or onPause call from any instance.
         */
        var isResumed = false
    }

    override fun onPause() {
        super.onPause()
        Companion.isResumed = false
    }

    override fun onResume() {
        super.onResume()
        Companion.isResumed = true
    }

}
