/*
 * On click, tells the dialog's callback that the action was cancelled, then dismisses the dialog.
 */
package app.poster.dialog

import android.view.View
import com.bridalix.flutter.runtime.dialog.CommonPosterComposeDialog

class PosterComposeClickListener(private val dialog: CommonPosterComposeDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.callBack.onCancel()
        dialog.dismiss()
    }
}
