/*
 * Cancelling reports a failed share with code -1 to the result callback, if one is set, then
 * dismisses.
 */
package app.share

import android.view.View

import com.bridalix.arch.share.ShareDialog

class ShareCancelClickListener(private val dialog: ShareDialog): View.OnClickListener {
    override fun onClick(v: View) {
        if (dialog.resultCallBack != null) {
            dialog.resultCallBack!!.onShareResult(false, -1)
        }
        dialog.dismiss()
    }
}
