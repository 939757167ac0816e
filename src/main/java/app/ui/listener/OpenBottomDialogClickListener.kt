/*
 * Click handler that creates a BottomDialogFragment and shows it on the activity's support
 * fragment manager under the tag bottom.
 */
package app.ui.listener

import android.view.View
import com.bridalix.x.soul.engine.view.SoulDebugActivity
import com.bridalix.x.soul.engine.view.fragment.BottomDialogFragment

class OpenBottomDialogClickListener(private val activity: SoulDebugActivity): View.OnClickListener {
    override fun onClick(view: View) {
        BottomDialogFragment("").show(activity.supportFragmentManager, "bottom");
    }
}
