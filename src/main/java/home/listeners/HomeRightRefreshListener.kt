package home.listeners

import com.bridalix.x.home.main.view.HomeRightFragment
import com.bridalix.x.home.main.viewmodel.HomeRightViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.Objects

class HomeRightRefreshListener(private val fragment: HomeRightFragment) : OnRefreshListener {
    /**
     * Throws NullPointerException when viewModel is null.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refreshing does no loading here; it only requires the view model to be present.
        Objects.requireNonNull(fragment.viewModel as HomeRightViewModel?)
    }
}
