/*
 * Base class for dialog fragments anchored at the bottom of the screen: subclasses supply a layout
 * and a setViewStates hook, and they may override the cancel behaviour, the background and the
 * window parameters. onCreate applies the no-title BottomMenuDialog style and passes any arguments
 * to onIntent. onCreateView inflates getLayoutResId, and onActivityCreated calls setViewStates
 * once the view exists. onStart then sets the background, pins the window to the bottom at full
 * width with wrap-content height, lets setDialogLayoutParam adjust those attributes and applies
 * the window animation.
 */
package com.welrerio.im.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.welrerio.im.ui.R

/**
 * Description:基础dialog
 */
abstract class BottomDialog : DialogFragment() {

    @LayoutRes
    abstract fun getLayoutResId(): Int

    open fun onIntent(bundle: Bundle) {}

    abstract fun setViewStates()

    open fun enableCanceledOnTouchOutside() = true

    open fun enableCancelable() = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setViewStates()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomMenuDialog)
        arguments?.apply {
            onIntent(this)
        }
    }

    /**
     * Both cancel flags come from open hooks that return true by default.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(enableCanceledOnTouchOutside())
        dialog.setCancelable(enableCancelable())

        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        this.setDialogBackground(dialogWindow)
        var dm: android.view.WindowManager.LayoutParams? = null
        var window: Window? = dialog?.window
        if (window != null) {
            dm = window.attributes
        }
        if (dm != null) {
            dm.gravity = android.view.Gravity.BOTTOM // 底部
            dm.width = resources.displayMetrics.widthPixels //宽度占满
            dm.height = WindowManager.LayoutParams.WRAP_CONTENT
            window = dialog?.window
            // The subclass hook runs after the defaults are filled in, so its values win; for
            // example, a fixed height replaces WRAP_CONTENT.
            window?.attributes = setDialogLayoutParam(dm)
        }

        val dialogWindow1 = dialog?.window
        dialogWindow1?.setWindowAnimations(R.style.dialogWindowAnim)
    }

    open fun setDialogLayoutParam(params: WindowManager.LayoutParams): WindowManager.LayoutParams {
        return params
    }
    /**
     * 设置dialog背景色，
     */
    open fun setDialogBackground(window: Window?) {
        window?.setBackgroundDrawableResource(android.R.color.white)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the DialogFragment adds the view to the dialog itself.
        return inflater.inflate(getLayoutResId(), container, false)
    }

}
