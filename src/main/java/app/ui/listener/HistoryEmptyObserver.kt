/*
 * Reacts to a Boolean signal that no more history data came back. When the value is true, it hides
 * the list if the activity holds no messages and otherwise shows the bottom hint text. In both
 * cases it then closes the loading dialog if it is open, and a false value does nothing.
 */
package app.ui.listener

import android.view.View
import androidx.lifecycle.Observer
import com.bridalix.x.soul.engine.view.ListHistoryMessageActivity
import com.bridalix.x.soul.engine.view.util.LogUtil

//没有数据刷新
class HistoryEmptyObserver(private val activity: ListHistoryMessageActivity) : Observer<Boolean> {
    override fun onChanged(isNull: Boolean) {
        if (isNull == true) {
            if (activity.messages.isEmpty()) {
                LogUtil.logDebug(activity, "历史数据为Null")
                // INVISIBLE keeps the list's space in the layout instead of removing it.
                activity.binding.list.visibility = View.INVISIBLE
            } else {
                LogUtil.logDebug(activity, "显示底部显示提示")
                activity.binding.bottomTipText.visibility = View.VISIBLE

            }


            LogUtil.logDebug(activity, "没有数据刷新 datas.isEmpty() -- ${activity.messages.isEmpty()}")
            val loadingDialog = activity.loadingDialog
            if (loadingDialog != null && loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        }
    }
}
