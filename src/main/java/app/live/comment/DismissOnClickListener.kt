/*
 * Closes the send-comment dialog on click without sending anything.
 */
package app.live.comment

import android.view.View
import com.bridalix.live.uiwidget.input.SendCommentDialog

internal class DismissOnClickListener(private val dialog: SendCommentDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }

}
