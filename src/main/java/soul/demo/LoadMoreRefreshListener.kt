package soul.demo

import android.os.Handler
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bridalix.x.soul.engine.demo.LoadMoreListActivity
import com.bridalix.x.soul.engine.view.util.LogUtil

class LoadMoreRefreshListener(private val loadMoreListActivity: LoadMoreListActivity):SwipeRefreshLayout.OnRefreshListener {
    /**
     * The method that is called when the swipe refresh is triggered.
     * 刷新数据的方法
     */
    override fun onRefresh() {
        LogUtil.logDebug(loadMoreListActivity,"数据加载中……")
        // Simulated load: the spinner stays 3000 ms, then StopRefreshRunnable clears it. Handler()
        // uses the calling thread's looper.
        Handler().postDelayed(StopRefreshRunnable(loadMoreListActivity), 3000)
    }
}
