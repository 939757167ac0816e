/*
 * Logs the new size of a changed list on each update, against the SoulDebugActivity, and changes
 * no state.
 */
package app.ui.listener

import androidx.lifecycle.Observer
import com.bridalix.x.soul.engine.view.SoulDebugActivity
import com.bridalix.x.soul.engine.view.util.LogUtil

class ListChangedObserver(private val activity: SoulDebugActivity) : Observer<ArrayList<*>> {
    override fun onChanged(t: ArrayList<*>) {
        LogUtil.logDebug(activity, "list 数据已改变 list size = ${t.size}")
    }
}
