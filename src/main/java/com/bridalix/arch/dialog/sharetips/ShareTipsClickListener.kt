package com.bridalix.arch.dialog.sharetips

import android.view.View

/**
 * The tips' action button: while saving it cancels (option 1), once done it opens the share
 * target (option 3).
 */
class ShareTipsClickListener(private val dialog: MXShareTipsDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val option = if (dialog.viewModel.isSuccess.get()) 3 else 1
        dialog.optionListener?.onTipsOptionSelected(option, dialog)
    }
}
