/*
 * Applies a page of history messages to the activity's list. It first closes any open loading
 * dialog and makes the list visible. It then either replaces the messages and builds a new
 * vertical layout manager and MessageAdapter, or appends the page and notifies the existing
 * adapter.
 */
package app.ui.listener

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridalix.x.soul.engine.model.MessageType
import com.bridalix.x.soul.engine.view.ListHistoryMessageActivity
import com.bridalix.x.soul.engine.view.adapter.MessageAdapter

class HistoryMessagesObserver(private val activity: ListHistoryMessageActivity) : Observer<ArrayList<MessageType>> {
    override fun onChanged(data: ArrayList<MessageType>) {
        val loadingDialog = activity.loadingDialog
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }

        activity.binding.list.visibility = View.VISIBLE
        // When canLoadMore is true the list is rebuilt from this page, and otherwise the page is
        // appended. For example, with 20 messages shown and 10 arriving, the append path inserts
        // positions 20 to 29.
        if (activity.canLoadMore) {
            activity.messages.clear()
            activity.messages.addAll(data)
            activity.binding.list.layoutManager = LinearLayoutManager(activity).also {
                it.orientation = LinearLayoutManager.VERTICAL
            }
            // The adapter shares the activity's messages list, so the append branch only has to
            // notify it.
            activity.binding.list.adapter = MessageAdapter("page_history_message", activity.viewModel, activity.messages)
        } else {
            val start = activity.messages.size
            activity.messages.addAll(data)
            // If no adapter is set, the rows are added to messages with no notification.
            if (activity.binding.list.adapter != null) {
                // The appended rows are signalled as inserted after the previous last row.
                activity.binding.list.adapter!!.notifyItemRangeInserted(start, data.size)
            }

        }
    }
}
