/*
 * Builds a loading dialog pinned to the bottom of the screen, showing the given message. The
 * window fills the width, has a transparent background and uses the menu animation. The area
 * behind it is not dimmed. The dialog cannot be cancelled by the user, so the caller must dismiss
 * it.
 */
package com.bridalix.x.soul.engine.view.util

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.BottomLoadingDialogBinding

class DialogHelper {

    companion object{
        /**
         * The dialog is returned without being shown; calling show() is left to the caller.
         */
        public fun createLoadingDialog(context: Activity, msg: String): Dialog{
            val binding:BottomLoadingDialogBinding =  DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.bottom_loading_dialog,null,false)
            binding.tipTextView.text = msg
            val dialog = Dialog(context)
            dialog.setContentView(binding.root)
            val window = dialog.window
            window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setWindowAnimations(R.style.dialog_menu_animStyle)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)

            // The attributes are assigned back to the window so that the changed dimAmount takes
            // effect.
            val layoutParams = dialog.window!!.attributes
            layoutParams.dimAmount = 0f // 将灰度透明度设置为0
            dialog.window!!.attributes = layoutParams
            return dialog
        }
    }

}
