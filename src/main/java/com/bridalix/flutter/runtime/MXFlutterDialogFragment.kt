/*
 * Shows a Flutter page in a dialog that is bottom-anchored and full-size by default. Route extras
 * bound through Rudolph set the cancel rules, the window layout and the page URL, and
 * onViewCreated then places a cached-engine MXFlutterFragment into the inflated container. An
 * optional Callback is told of dialog creation, view creation, start and destroy. On destroy the
 * top Flutter container is resumed so the page beneath runs onResume again.
 */
package com.bridalix.flutter.runtime

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.idlefish.flutterboost.containers.FlutterContainerManager
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.protocol.IFlutterDialogFragment

@Route
@Export
open class MXFlutterDialogFragment : DialogFragment(), IFlutterDialogFragment {

    /**
     * Layout inflated as the content view; null falls back to R.layout.fltr_flutter_dialog.
     */
    @Extra
    var layoutResourceId: Int? = null

    /**
     * View id that receives the Flutter fragment; null means R.id.content_container, which must
     * then exist in the inflated layout.
     */
    @Extra
    var containerViewId: Int? = null

    @Extra
    var windowAnimations: Int? = null

    /**
     * Passed to the Flutter page as its url params when non-null.
     */
    @Extra
    var params: HashMap<String, Any>? = null

    @Extra
    var uniqueId: String? = null

    @Extra
    var cancel: Boolean? = null

    @Extra
    var canceledOnTouchOutside: Boolean? = null

    /**
     * Not an extra: it is set only through setCallback and held by this instance, so a recreated
     * fragment starts without one.
     */
    private var callback: IFlutterDialogFragment.Callback? = null

    /**********************Window Parameters******************************/
    @Extra
    var windowHeight = WindowManager.LayoutParams.MATCH_PARENT

    @Extra
    var windowWidth = WindowManager.LayoutParams.MATCH_PARENT

    @Extra
    var windowGravity = Gravity.BOTTOM

    /**
     * The default pans the window for the keyboard and shows the keyboard; null skips
     * setSoftInputMode entirely.
     */
    @Extra
    var softInputMode: Int? = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE

    /**********************Parameters******************************/
    @Extra
    var url: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        LoggerUtil.i(TAG, "onCreateDialog")
        Rudolph.bind(this)
        // Set on the fragment, which hands it to the dialog later and would overwrite a value
        // set on the dialog itself.
        cancel?.let {
            isCancelable = it
        }
        canceledOnTouchOutside?.let {
            dialog.setCanceledOnTouchOutside(it)
        }
        callback?.onCreateDialog(savedInstanceState, dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fills the @Extra fields from the arguments before inflation; onViewCreated and onStart
        // read the bound values afterwards.
        Rudolph.bind(this)
        LoggerUtil.i(TAG, "onCreateView, url=$url, params=$params, uniqueId=$uniqueId")
        val contentView = inflater.inflate(layoutResourceId ?: R.layout.fltr_flutter_dialog, container, false)
        callback?.onCreateView(contentView)
        return contentView
    }

    override fun onDestroy() {
        super.onDestroy()
        LoggerUtil.i(TAG, "onDestroy")
        // 让栈顶的 Flutter 容器重新执行 onResume
        val statusTopContainer = FlutterContainerManager.instance().topContainer
        statusTopContainer?.let {
            LoggerUtil.i(TAG, "onDestroy, topContainer:${it},url=${it.url}")
            if (it is FlutterBoostFragment) {
                it.onResume()
            }
        }
        callback?.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        LoggerUtil.i(TAG, "onStart")
        // The dialog or its window may be null, and in that case no window attributes are applied.
        dialog?.window?.apply {
            attributes = attributes.apply {
                gravity = windowGravity
                height = windowHeight
                width = windowWidth
                this@MXFlutterDialogFragment.windowAnimations?.let {
                    this.windowAnimations = it
                }
            }

            softInputMode?.let {
                this.setSoftInputMode(it)
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        callback?.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callback?.onViewCreated(view)
        // url defaults to empty, so without a url extra no Flutter fragment is attached and the
        // inflated layout stays as it is.
        if (url.isNotEmpty()) {
            val newEngineFragmentBuilder =
                MXFlutterFragment.MXCachedEngineFragmentBuilder().apply {
                    url(url)
                    params?.let {
                        urlParams(it)
                    }
                    uniqueId?.let {
                        uniqueId(it)
                    }
                }
            val mxFlutterFragment = newEngineFragmentBuilder.build<MXFlutterFragment>()
            // commitAllowingStateLoss lets the replace go through even after state is saved, at
            // the cost of it not being restored.
            childFragmentManager.beginTransaction()
                .replace(
                    containerViewId ?: R.id.content_container,
                    mxFlutterFragment
                )
                .commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "MXFlutterDialogFragment"
    }

    override fun setCallback(callback: IFlutterDialogFragment.Callback?) {
        this.callback = callback
    }

    /**
     * Lets callers that hold only the interface use this as a plain DialogFragment.
     */
    override fun getDialogFragment(): DialogFragment {
        return this
    }
}
