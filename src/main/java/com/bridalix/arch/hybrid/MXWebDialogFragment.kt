/*
 * Shows a web page inside a full-screen, transparent dialog by hosting an MXWebFragment as a child
 * fragment. onCreateView inflates the container and gives it a WebDialogDismissClick bound to this
 * dialog. onViewCreated checks the arguments, fills in a loading default and builds the fragment
 * through MXWebFragmentRouter. It then links the fragment's dismiss callback back to this dialog.
 * onActivityCreated, which runs once the dialog exists, clears the window background and stretches
 * it to the screen. Failures in these steps are logged instead of thrown.
 */
package com.bridalix.arch.hybrid

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.CommitDialogFragment

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.hybrid.protocol.router.MXWebFragmentRouter
import com.bridalix.arch.utils.LoggerUtil

import ui.web.WebDialogDismissClick

@Route
@Export
class MXWebDialogFragment : CommitDialogFragment() {

    private var webFragment: MXWebFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.akc_hybrid_default_dialog, container, false).apply {
            findViewById<View>(R.id.dialog_web_framelayout).setOnClickListener(WebDialogDismissClick(this@MXWebDialogFragment))
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arg = arguments
        try {
            // A missing key counts as empty, because getString falls back to "" here, so a Bundle
            // without "arg_url" closes the dialog just as a null Bundle does.
            if (arg == null || TextUtils.isEmpty(arg.getString("arg_url", ""))) {
                try {
                    LoggerUtil.warn(
                        tag = "AKCWebDialogFragment",
                        message = "arguments can't null or arg_url not exist!"
                    )
                    dismissAllowingStateLoss()
                } catch (e: Exception) {
                    LoggerUtil.errorWithThrowable("AKCWebDialogFragment", e)
                }
                return
            }
            // The default is written only when the key is absent, so a caller who passes false
            // keeps the loading view hidden.
            if (!arg.containsKey("arg_show_loading")) {
                arg.putBoolean("arg_show_loading", true)
            }

            // The same Bundle, including the loading default added above, is what the router
            // receives.
            val router = MXWebFragmentRouter.Builder().run {
                putExtra(arg)
                setHideTitle(true)
                build()
            }
            // If open returns a value of another type, the cast throws and the outer catch logs
            // it, so no child is added.
            webFragment = router.open() as MXWebFragment?
            webFragment?.dismissListener = object : MXWebFragment.OnDialogDismissListener {
                override fun dismiss() {
                    try {
                        dismissAllowingStateLoss()
                    } catch (e: Exception) {
                        LoggerUtil.errorWithThrowable("AKCWebDialogFragment", e)
                    }
                }
            }
            // commitAllowingStateLoss lets the child be attached even if the host state was
            // already saved, rather than throwing.
            childFragmentManager.beginTransaction()
                .add(R.id.dialog_web_framelayout, webFragment!!)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            LoggerUtil.errorWithThrowable("AKCWebDialogFragment", e)
        }
    }

    /**
     * Errors from the base dismiss, for example after state is saved, are logged rather than
     * crashing the caller.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            LoggerUtil.errorWithThrowable("AKCWebDialogFragment", e)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // -1 is MATCH_PARENT, so the window fills the screen in both directions.
            window?.setLayout(-1, -1)
        }
    }

    companion object {

        const val INITIAL_VALUE = 0
    }
}
