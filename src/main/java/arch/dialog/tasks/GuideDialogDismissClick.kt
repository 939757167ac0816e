/*
 * Click listener that dismisses the guide dialog, allowing state loss, then posts
 * GuideDialogTask.INSTANCE to run 100 ms later.
 */
package arch.dialog.tasks

import android.os.Handler
import android.view.View
import com.bridalix.arch.dialog.GuideDialog

class GuideDialogDismissClick(private val dialog: GuideDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
        Handler().postDelayed(GuideDialogTask.INSTANCE,100)
    }
}
