/*
 * Click handler that builds a BottomShareDialogFragment from fixed test arguments and shows it on
 * the activity's support fragment manager under the tag ShareBottomDialogFragment.
 */
package app.ui.listener

import android.view.View
import com.bridalix.x.soul.engine.view.SoulDebugActivity
import com.bridalix.x.soul.engine.view.fragment.BottomShareDialogFragment

class ShareDialogClickListener(private val activity:SoulDebugActivity): View.OnClickListener {
    override fun onClick(view: View) {
        val shareBottomDialogFragment = BottomShareDialogFragment("test", "test", "","", null)
        shareBottomDialogFragment.show(activity.supportFragmentManager, "ShareBottomDialogFragment")
    }
}
