/*
 * Shows a vertical list of sample messages with a pull-to-refresh listener, and simulates loading
 * more when a scroll settles at the bottom. onScrolled keeps a direction flag; when scrolling goes
 * idle with the last item fully visible and the flag set, a loading dialog appears and its
 * dismissal is scheduled three seconds later.
 */
package com.bridalix.x.soul.engine.demo

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ActivityLoadMoreListBinding
import soul.demo.DismissDialogRunnable
import soul.demo.LoadMoreRefreshListener
import com.bridalix.x.soul.engine.model.MessageBean
import com.bridalix.x.soul.engine.view.adapter.MessageAdapterTest
import com.bridalix.x.soul.engine.view.util.DialogHelper
import com.bridalix.x.soul.engine.view.util.LogUtil

class LoadMoreListActivity : AppCompatActivity() {

    companion object {
        const val defaultMode = 0
    }

    /**
     * lateinit, so reading it before setContentView runs in onCreate throws.
     */
    lateinit var binding: ActivityLoadMoreListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_load_more_list)
        // The refresh listener is given this activity as its only argument.
        binding.refreshLayout.setOnRefreshListener(LoadMoreRefreshListener(this))


        val recyclerView = binding.waitList
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager
        // Thirty-one beans are built by hand, and each number is the bean's type. The comments
        // below mark the 10th and 16th entries.
        val messageList = ArrayList<MessageBean>()
        messageList.add(MessageBean(5))
        messageList.add(MessageBean(3))
        messageList.add(MessageBean(4))
        messageList.add(MessageBean(5))
        messageList.add(MessageBean(3))
        messageList.add(MessageBean(4))
        messageList.add(MessageBean(5))
        messageList.add(MessageBean(3))
        messageList.add(MessageBean(4))
        //第 10 个
        messageList.add(MessageBean(3))
        messageList.add(MessageBean(4))
        messageList.add(MessageBean(5))
        messageList.add(MessageBean(1))
        messageList.add(MessageBean(1))
        messageList.add(MessageBean(0))
        //第 16 个
        messageList.add(MessageBean(3))
        messageList.add(MessageBean(1))
        messageList.add(MessageBean(1))
        messageList.add(MessageBean(1))
        messageList.add(MessageBean(5))
        messageList.add(MessageBean(0))
        messageList.add(MessageBean(1))
        messageList.add(MessageBean(0))
        messageList.add(MessageBean(1))
        messageList.add(MessageBean(0))
        messageList.add(MessageBean(3))
        messageList.add(MessageBean(2))
        messageList.add(MessageBean(2))
        messageList.add(MessageBean(5))
        messageList.add(MessageBean(2))
        messageList.add(MessageBean(0))
        val adapter = MessageAdapterTest(messageList)
        recyclerView.adapter = adapter


        val listView = binding.waitList
        //添加一个滑动监听
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Set from the newest onScrolled delta only, so a slow last movement of 15 pixels or
            // less clears it even after a long downward scroll.
            var isSlidingUpward = false
            // Acts only on the transition to idle. With 31 items, loading triggers when position
            // 30 is fully visible and the flag is set.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的ItemPosition
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    val totalItemCount = layoutManager.itemCount

                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItemPosition == totalItemCount - 1 && isSlidingUpward) {
                        //滑动到底部了
                        LogUtil.logDebug(listView.context,
                                "recyclerview滑动到底部,更新数据\n                    //加载更多数据")
                        val dialog = DialogHelper.createDialog(this@LoadMoreListActivity, "正在加载数据")
                        dialog.show()


                        // Handler() binds to the looper of the calling thread, here the main
                        // thread, so the runnable holding the list and dialog runs there after
                        // 3000 ms.
                        Handler().postDelayed(DismissDialogRunnable(listView, dialog), 3000)
                        // Cleared so that a later idle event without fresh scrolling does not open
                        // another dialog.
                        isSlidingUpward = false
                    }
                }
            }

            // Runs for each scroll frame. A dy above 15 means the content moved toward the list
            // end faster than the threshold: dy = 20 sets the flag and dy = 10 clears it.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy: Y轴移动距离，大于0向下移动，小于0向上移动
                isSlidingUpward = dy > 15
                LogUtil.logDebug(listView.context, """
                recyclerview滑动到底部,更新数据 dy = $dy  isSlidingUpward = $isSlidingUpward
                """.trimIndent())
            }
        })
    }
}
