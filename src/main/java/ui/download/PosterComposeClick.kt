/*
 * Click listener that calls the dialog's posterComposeCallBack.onComplete() first and only then
 * dismisses that dialog.
 */
package ui.download

import android.view.View
import com.bridalix.arch.download.MxMulProgressDialog

class PosterComposeClick(private val dialog: MxMulProgressDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.posterComposeCallBack.onComplete()
        dialog.dismiss()
    }
}
