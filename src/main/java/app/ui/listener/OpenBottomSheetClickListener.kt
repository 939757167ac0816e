/*
 * Click handler that shows a new SoulEngineBottomSheetFragment through the activity's support
 * fragment manager under the tag soulEngine; each click creates another instance.
 */
package app.ui.listener

import android.view.View
import com.bridalix.x.soul.engine.view.SoulDebugActivity
import com.bridalix.x.soul.engine.view.fragment.SoulEngineBottomSheetFragment

class OpenBottomSheetClickListener(private val activity: SoulDebugActivity):View.OnClickListener {
    override fun onClick(view: View) {
        SoulEngineBottomSheetFragment().show(activity.supportFragmentManager, "soulEngine")
    }
}
