/*
 * Cancel button handler for the upgrade prompt: it closes the dialog, then reports false to the
 * callback if one is set.
 */
package app.upgrade

import android.view.View
import com.bridalix.arch.upgrade.dialog.XUpgradeDialog

class CancelClickListener(private val dialog: XUpgradeDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        dialog.callback?.onComplete(false)
    }

}
