/*
 * Cancels the held dialog whenever the attached view is clicked.
 */
package dialog.bottom.listeners

import android.app.Dialog
import android.view.View

class CancelClickListener(val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.cancel()
    }
}
