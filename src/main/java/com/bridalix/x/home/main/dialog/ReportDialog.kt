/*
 * Registers the "/tipOff" route, which opens a Flutter report page as a bottom dialog fragment 40%
 * of the screen tall. When the fragment's view is created, it registers a ReportCloseListener, so
 * an app event can close it. The fragment is shown on the activity's fragment manager, and any
 * failure along the way is logged instead of thrown.
 */
package com.bridalix.x.home.main.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.protocol.IFlutterDialogFragment
import com.bridalix.flutter.runtime.protocol.router.MXFlutterDialogFragmentRouter
import com.bridalix.x.event.protocol.XEventServiceRouter
import com.bridalix.x.home.R
import kotlin.jvm.JvmStatic

/**
 * 举报dialog
 */
object ReportDialog {

    @JvmStatic
    @Route("/tipOff")
    fun showReportDialog(@Extra context: Context?, @Extra isLive: Boolean?) {
        LoggerUtil.i("ReportDialogFragment", "ReportDialogFragment,showReportDialog")
        try {
            // The params map allows null, so a missing isLive is passed on as null. The height is
            // truncated, so a 2000 px screen gives 800 px.
            val routerForDialog = MXFlutterDialogFragmentRouter.Builder()
                .setUrl("xapp://flutter.bridalix.com/tipOffFlutter")
                .setParams(hashMapOf<String, Any?>(
                    Pair("isLive", isLive)
                ))
                .setLayoutResourceId(R.layout.xh_dialog_bottom_report)
                .setContainerViewId(R.id.content_container)
                .setWindowHeight((DisplayUtils.getScreenHeight() * 0.40).toInt())
                .setWindowAnimations(R.style.xr_dialogWindowAnim)
                .setWindowGravity(Gravity.BOTTOM)
                .setCanceledOnTouchOutside(true)
                .build()
            routerForDialog.open()?.let {
                // A fragment that does not implement this interface is created but never shown.
                if (it is IFlutterDialogFragment) {
                    it.setCallback(
                        object : IFlutterDialogFragment.Callback {
                            private var closeListener: ReportCloseListener? = null

                            override fun onViewCreated(view: View) {
                                super.onViewCreated(view)
                                // A new listener replaces the previous one every time the view is
                                // created; closing depends on the Flutter side sending the close event.
                                closeListener?.let { old -> XEventServiceRouter.getService().removeListener(old) }
                                val listener = ReportCloseListener(it)
                                closeListener = listener
                                XEventServiceRouter.getService().addListener(listener)
                            }

                            override fun onStart() {
                            }

                            override fun onDestroy() {
                                closeListener?.let { old -> XEventServiceRouter.getService().removeListener(old) }
                                closeListener = null
                            }
                        }
                    )
                    // A null or non-FragmentActivity context throws here, and the catch below
                    // swallows it.
                    it.getDialogFragment().show((context as FragmentActivity).supportFragmentManager,
                        "123")
                }
            }
        } catch (e: Exception) {
            LoggerUtil.e("ReportDialogFragment", e.message, e)
        }
    }
}
