package home.listeners

import com.bridalix.x.home.main.view.HomeLeftFragment
import com.bridalix.x.home.main.viewmodel.HomeLeftViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class LeftRefreshListener(private val fragment: HomeLeftFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (fragment.viewModel as HomeLeftViewModel).apply {
            fragment.binding.refreshView.finishRefresh()
            // Each pull calls finishRefresh() on refreshView, then requests both the idol data and the
            // transpond list for the view model's liveNo.
            requestIdolData(liveNo)
            requestMineTransPondList(liveNo)
        }
    }
}
