/*
 * Runnable that logs, using the list's context, that loading more data has finished, and then
 * dismisses the given dialog.
 */
package soul.demo

import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.x.soul.engine.view.util.LogUtil

class DismissDialogRunnable(private val listView: RecyclerView,private val dialog: Dialog):Runnable {
    override fun run() {
        //设置数据已经加载完毕

        LogUtil.logDebug(listView.context, "上拉加载数据完成")
        dialog.dismiss()
    }
}
